/* Stand-in for Minecraft 1.12.2 (not the game): a thing in a world, with a position, motion and size. */
package net.minecraft.entity;

import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public abstract class Entity {
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70169_q, field_70166_s;
    public double field_70142_S, field_70137_T, field_70136_U;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    public float field_70138_W = 0.6F;
    public boolean field_70122_E, field_70128_L, field_70133_I;
    public World field_70170_p;
    private float width = 0.6F, height = 1.8F;

    public Entity(World world) {
        field_70170_p = world;
    }

    public void func_70105_a(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    public void func_70106_y() {
        field_70128_L = true;
    }

    public boolean func_70089_S() {
        return !field_70128_L;
    }

    public float func_70032_d(Entity e) {
        double dx = e.field_70165_t - field_70165_t, dy = e.field_70163_u - field_70163_u, dz = e.field_70161_v - field_70161_v;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** Squared distance to the block's centre. */
    public double func_174818_b(BlockPos pos) {
        double dx = pos.x + 0.5 - field_70165_t, dy = pos.y + 0.5 - field_70163_u, dz = pos.z + 0.5 - field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }

    public AxisAlignedBB func_174813_aQ() {
        return new AxisAlignedBB(field_70165_t - width / 2, field_70163_u, field_70161_v - width / 2,
                field_70165_t + width / 2, field_70163_u + height, field_70161_v + width / 2);
    }

    /** The unit vector of yaw and pitch: yaw 0 looks toward +Z, yaw 90 toward -X, pitch 90 straight down. */
    public Vec3d func_70040_Z() {
        double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A);
        return new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** Stand-in: the start of a world tick keeps the previous and last-tick position and rotation. */
    public void keepPrevious() {
        field_70169_q = field_70142_S = field_70165_t;
        field_70137_T = field_70163_u;
        field_70166_s = field_70136_U = field_70161_v;
        field_70126_B = field_70177_z;
        field_70127_C = field_70125_A;
    }
}
