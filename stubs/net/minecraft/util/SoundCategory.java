/* Stand-in for Minecraft 1.12.2 (not the game): the sound categories. */
package net.minecraft.util;

public enum SoundCategory {
    MUSIC, HOSTILE, PLAYERS, AMBIENT
}
