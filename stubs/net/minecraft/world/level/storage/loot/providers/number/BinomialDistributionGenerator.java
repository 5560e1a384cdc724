// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

    @Override
    public JsonElement toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:binomial");
        json.add("n", n.toJson());
        json.add("p", p.toJson());
        return json;
    }
}
