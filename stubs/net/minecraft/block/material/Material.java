/* Stand-in for Minecraft 1.12.2 (not the game): what a block is made of, and whether it is solid. */
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false);
    public static final Material ROCK = new Material(true);
    public static final Material GROUND = new Material(true);
    public static final Material CIRCUITS = new Material(false);

    public final boolean solid;

    public Material(boolean solid) {
        this.solid = solid;
    }
}
