/* Stand-in for Minecraft 1.12.2 (not the game): an attribute's identity. */
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
}
