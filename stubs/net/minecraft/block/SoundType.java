/* Stand-in for Minecraft 1.12.2 (not the game): a block's step sound with its volume and pitch. */
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundType {
    public static final SoundType STONE = new SoundType("block.stone.step", 1.0F, 1.0F);
    public static final SoundType GROUND = new SoundType("block.gravel.step", 1.0F, 1.0F);
    public static final SoundType PLANT = new SoundType("block.grass.step", 1.0F, 1.0F);
    public static final SoundType WOOD = new SoundType("block.wood.step", 1.0F, 1.0F);

    /**
     * Only the step sound is kept; the game's also has break, place, hit and fall sounds.
     */
    private final SoundEvent step;
    private final float volume, pitch;

    public SoundType(String step, float volume, float pitch) {
        this.step = new SoundEvent(new ResourceLocation("minecraft", step));
        this.volume = volume;
        this.pitch = pitch;
    }

    public SoundEvent func_185844_d() {
        return step;
    }

    public float func_185843_a() {
        return volume;
    }

    public float func_185847_b() {
        return pitch;
    }
}
