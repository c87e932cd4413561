/* Stand-in for Minecraft 1.12.2 (not the game): the dimensions, by id. */
package net.minecraft.world;

public enum DimensionType {
    OVERWORLD(0);

    private final int id;

    DimensionType(int id) {
        this.id = id;
    }

    public int func_186068_a() {
        return id;
    }
}
