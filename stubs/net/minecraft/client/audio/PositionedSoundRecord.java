/* Stand-in for Minecraft 1.12.2 (not the game): a sound at a place, with its volume and pitch. */
package net.minecraft.client.audio;

import java.util.Locale;

import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public class PositionedSoundRecord implements ISound {
    private final SoundEvent sound;
    private final SoundCategory category;
    /**
     * Volume, pitch and place have no getters here, unlike the game's; only the text shows them.
     */
    private final float volume, pitch;
    private final double x, y, z;

    public PositionedSoundRecord(SoundEvent sound, SoundCategory category, float volume, float pitch, double x, double y, double z) {
        this.sound = sound;
        this.category = category;
        this.volume = volume;
        this.pitch = pitch;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public SoundCategory func_184365_d() {
        return category;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%s %s at %.1f %.1f %.1f volume %.2f pitch %.2f", sound, category, x, y, z, volume, pitch);
    }
}
