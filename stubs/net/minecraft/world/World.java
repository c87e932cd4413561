/*
 * Stand-in for Minecraft 1.12.2 (not the game): a world holding entities and players over the
 * shared WorldInfo. Sky light, column height, day light and the fog colour follow plainly from the
 * blocks and the time; sounds go to the client's sound handler; spawns, despawns, block changes
 * and particles each print one line.
 */
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.fml.common.registry.EntityRegistry;

public abstract class World {
    public final boolean field_72995_K;
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final WorldProvider field_73011_w = new WorldProvider(DimensionType.OVERWORLD);
    public final WorldInfo info;

    protected World(WorldInfo info, boolean isRemote) {
        this.info = info;
        this.field_72995_K = isRemote;
    }

    public long func_82737_E() {
        return info.totalTime;
    }

    public long func_72820_D() {
        return info.worldTime;
    }

    public boolean func_72838_d(Entity entity) {
        field_72996_f.add(entity);
        if (entity instanceof EntityPlayer) {
            field_73010_i.add((EntityPlayer) entity);
        } else {
            Minecraft.print("spawn %s at %.1f %.1f %.1f", EntityRegistry.nameOf(entity), entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
        }
        return true;
    }

    /** Keeps each entity's previous position, updates every entity but the players, and removes the dead. */
    public void tick() {
        for (Entity e : new ArrayList<>(field_72996_f)) {
            e.keepPrevious();
            if (!(e instanceof EntityPlayer) && !e.field_70128_L) {
                ((EntityLivingBase) e).func_70636_d();
            }
        }
        for (Iterator<Entity> it = field_72996_f.iterator(); it.hasNext(); ) {
            Entity e = it.next();
            if (e.field_70128_L) {
                it.remove();
                if (!field_72995_K) Minecraft.print("despawn %s at %.1f %.1f %.1f", EntityRegistry.nameOf(e), e.field_70165_t, e.field_70163_u, e.field_70161_v);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : field_72996_f) {
            if (type.isInstance(e) && e.func_174813_aQ().intersects(box)) found.add((T) e);
        }
        return found;
    }

    public IBlockState func_180495_p(BlockPos pos) {
        return info.get(pos);
    }

    public boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_185904_a() == Material.field_151579_a;
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        info.set(pos, state);
        Minecraft.print("block %s at %s", state, pos);
        return true;
    }

    /** Only the faces of solid blocks are solid in the stand-in. */
    public boolean isSideSolid(BlockPos pos, EnumFacing side) {
        return func_180495_p(pos).func_185904_a().solid;
    }

    public boolean func_175667_e(BlockPos pos) {
        return pos.y >= 0 && pos.y < 256;
    }

    /** 15 under open sky, 0 under a solid block. */
    public int func_175642_b(EnumSkyBlock type, BlockPos pos) {
        return pos.y >= func_175645_m(pos).y ? 15 : 0;
    }

    /** The same column, just above its highest solid block. */
    public BlockPos func_175645_m(BlockPos pos) {
        int y = 255;
        while (y >= 0 && !func_180495_p(new BlockPos(pos.x, y, pos.z)).func_185904_a().solid) y--;
        return new BlockPos(pos.x, y + 1, pos.z);
    }

    /** 0 in full day, 11 at night. */
    public int func_175657_ab() {
        double light = Math.cos(func_72826_c(1.0F) * Math.PI * 2.0D);
        return (int) Math.round(11 * Math.max(0.0D, Math.min(1.0D, 0.5D - light * 2.0D)));
    }

    /** 0 at noon, 0.25 at sunset, 0.5 at midnight, 0.75 at sunrise (time of day 0). */
    public float func_72826_c(float partialTicks) {
        float angle = (info.worldTime % 24000L + partialTicks) / 24000.0F - 0.25F;
        return angle < 0 ? angle + 1.0F : angle;
    }

    /** A pale blue that darkens toward night. */
    public Vec3d func_72948_g(float partialTicks) {
        double light = Math.max(0.0D, Math.min(1.0D, Math.cos(func_72826_c(partialTicks) * Math.PI * 2.0D) * 2.0D + 0.5D));
        return new Vec3d(0.75D * light, 0.85D * light, 1.0D * light);
    }

    /** Server side: every player but except hears it. */
    public void func_184148_a(EntityPlayer except, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        for (EntityPlayer p : field_73010_i) {
            if (p != except) {
                Minecraft.func_71410_x().playSound(new PositionedSoundRecord(sound, category, volume, pitch, x, y, z));
                return;
            }
        }
    }

    /** Client side: plays on this client. */
    public void func_184134_a(double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch, boolean distanceDelay) {
        Minecraft.func_71410_x().playSound(new PositionedSoundRecord(sound, category, volume, pitch, x, y, z));
    }

    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        Minecraft.print("particle %s at %.1f %.1f %.1f", type, x, y, z);
    }
}
