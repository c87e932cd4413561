/* Stand-in for Minecraft 1.12.2 (not the game): the cause of damage; nothing deals damage here. */
package net.minecraft.util;

public class DamageSource {
}
