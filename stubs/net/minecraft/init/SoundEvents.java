/* Stand-in for Minecraft 1.12.2 (not the game): the sounds the mod plays, and the game's music. */
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
    public static final SoundEvent field_187674_a = sound("ambient.cave");
    public static final SoundEvent field_187899_gZ = sound("entity.zombie.ambient");
    public static final SoundEvent field_187534_aX = sound("vanish.sting");
    public static final SoundEvent field_187718_dS = sound("bump");
    public static final SoundEvent MUSIC_GAME = sound("music.game");

    private static SoundEvent sound(String name) {
        return new SoundEvent(new ResourceLocation("minecraft", name));
    }
}
