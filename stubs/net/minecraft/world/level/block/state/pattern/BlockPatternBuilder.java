// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level.block.state.pattern;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class BlockPatternBuilder {
    private final List<String[]> pattern = new ArrayList<>();
    private final Map<Character, Predicate<BlockInWorld>> lookup = new HashMap<>();

    private BlockPatternBuilder() {
        this.lookup.put(' ', block -> true);
    }

    public static BlockPatternBuilder m_61243_() { return new BlockPatternBuilder(); }

    public BlockPatternBuilder m_61247_(String... aisle) {
        this.pattern.add(aisle);
        return this;
    }

    public BlockPatternBuilder m_61244_(char symbol, Predicate<BlockInWorld> predicate) {
        this.lookup.put(symbol, predicate);
        return this;
    }

    public BlockPattern m_61249_() {
        Predicate<BlockInWorld>[][][] grid = new Predicate[this.pattern.size()][][];
        for (int i = 0; i < this.pattern.size(); i++) {
            String[] aisle = this.pattern.get(i);
            grid[i] = new Predicate[aisle.length][];
            for (int j = 0; j < aisle.length; j++) {
                grid[i][j] = new Predicate[aisle[j].length()];
                // An undefined symbol leaves a null predicate that fails only once a match tests
                // it; Minecraft's build throws IllegalStateException naming the missing symbols.
                for (int k = 0; k < aisle[j].length(); k++) grid[i][j][k] = this.lookup.get(aisle[j].charAt(k));
            }
        }
        return new BlockPattern(grid);
    }
}
