/* Stand-in for Minecraft 1.12.2 (not the game): a kind of block with one state. */
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Block {
    private final String name;
    private final Material material;
    private final SoundType soundType;
    /**
     * Each block here has exactly this one state, where the game's blocks may have several.
     */
    private final IBlockState state = new IBlockState() {
        @Override
        public Block func_177230_c() {
            return Block.this;
        }

        @Override
        public Material func_185904_a() {
            return material;
        }

        @Override
        public String toString() {
            return name;
        }
    };

    public Block(String name, Material material, SoundType soundType) {
        this.name = name;
        this.material = material;
        this.soundType = soundType;
    }

    public IBlockState func_176223_P() {
        return state;
    }

    public SoundType getSoundType(IBlockState state, World world, BlockPos pos, Entity entity) {
        return soundType;
    }

    @Override
    public String toString() {
        return name;
    }
}
