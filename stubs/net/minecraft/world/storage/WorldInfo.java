/*
 * Stand-in for Minecraft 1.12.2 (not the game): what the client and the server world share in
 * single player: the time and the blocks. Positions nobody set hold the flat layers from y = 0 up,
 * and air above them.
 */
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;

public class WorldInfo {
    public long totalTime, worldTime;
    private final IBlockState[] layers;
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();

    public WorldInfo(IBlockState... layers) {
        this.layers = layers;
    }

    public IBlockState get(BlockPos pos) {
        IBlockState set = blocks.get(pos);
        if (set != null) return set;
        return pos.y >= 0 && pos.y < layers.length ? layers[pos.y] : Blocks.AIR.func_176223_P();
    }

    public void set(BlockPos pos, IBlockState state) {
        blocks.put(pos, state);
    }
}
