/* Stand-in for Minecraft 1.12.2 (not the game): the blocks a run can place, by name. */
package net.minecraft.init;

import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;

public class Blocks {
    public static final Block AIR = new Block("air", Material.field_151579_a, SoundType.STONE);
    public static final Block STONE = new Block("stone", Material.ROCK, SoundType.STONE);
    public static final Block GRASS = new Block("grass", Material.GROUND, SoundType.PLANT);
    public static final Block DIRT = new Block("dirt", Material.GROUND, SoundType.GROUND);
    public static final Block field_150429_aA = new Block("redstone_torch", Material.CIRCUITS, SoundType.WOOD);

    /** The block of that name, or null. */
    public static Block byName(String name) {
        return Arrays.asList(AIR, STONE, GRASS, DIRT, field_150429_aA).stream()
                .filter(b -> b.toString().equals(name)).findFirst().orElse(null);
    }
}
