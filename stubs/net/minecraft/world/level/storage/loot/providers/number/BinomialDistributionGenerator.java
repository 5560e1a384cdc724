// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot.providers.number;

public class BinomialDistributionGenerator implements NumberProvider {
    private final NumberProvider n;
    private final NumberProvider p;

    private BinomialDistributionGenerator(NumberProvider n, NumberProvider p) {
        this.n = n;
        this.p = p;
    }

    public static BinomialDistributionGenerator m_165659_(int n, float p) {
        return new BinomialDistributionGenerator(ConstantValue.m_165692_(n), ConstantValue.m_165692_(p));
    }
}
