/* Stand-in for Minecraft 1.12.2 (not the game): the block faces the mod asks about. */
package net.minecraft.util;

public enum EnumFacing {
    UP
}
