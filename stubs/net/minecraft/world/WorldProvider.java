/* Stand-in for Minecraft 1.12.2 (not the game): a world's dimension and its sky. */
package net.minecraft.world;

public class WorldProvider {
    private final DimensionType type;

    public WorldProvider(DimensionType type) {
        this.type = type;
    }

    public int getDimension() {
        return type.func_186068_a();
    }

    public DimensionType func_186058_p() {
        return type;
    }

    /** An orange tint whose alpha grows toward sunrise and sunset (angle 0.75 and 0.25); null in between. */
    public float[] func_76560_a(float celestialAngle, float partialTicks) {
        float light = (float) Math.cos(celestialAngle * Math.PI * 2.0D);
        if (Math.abs(light) > 0.4F) return null;
        float strength = 1.0F - Math.abs(light) / 0.4F;
        return new float[] {1.0F, 0.5F, 0.2F, strength * strength};
    }
}
