/* Stand-in for Minecraft 1.12.2 (not the game): an entity model; no geometry is drawn. */
package net.minecraft.client.model;

public class ModelBase {
}
