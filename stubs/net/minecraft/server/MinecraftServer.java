/*
 * Stand-in for Minecraft 1.12.2 (not the game): the integrated server of a single-player game, with
 * one overworld and one player. Each tick: WorldTickEvent START, the scheduled tasks, the world with
 * its entities, WorldTickEvent END.
 */
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

public class MinecraftServer {
    public final WorldServer world;
    public final EntityPlayerMP player;
    public final List<Runnable> tasks = new ArrayList<>();

    public MinecraftServer(WorldInfo info) {
        world = new WorldServer(this, info);
        player = new EntityPlayerMP(world);
        world.func_72838_d(player);
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.START, world));
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
        world.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.END, world));
    }
}
