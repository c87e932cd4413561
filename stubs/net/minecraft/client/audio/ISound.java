/* Stand-in for Minecraft 1.12.2 (not the game): a sound about to be played. */
package net.minecraft.client.audio;

import net.minecraft.util.SoundCategory;

public interface ISound {
    SoundCategory func_184365_d();
}
