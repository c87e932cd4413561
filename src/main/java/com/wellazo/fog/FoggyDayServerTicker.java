/*
 * Drives the foggy-day schedule from the server's overworld tick and pushes the flag and raw
 * density to clients. Every connected player is sent the state when tick reports a change or a
 * debug command forces one, and each player is sent it individually on login so a late joiner does
 * not wait for the next change.
 */
package com.wellazo.fog;

import com.wellazo.network.WellaZoNetwork;
import com.wellazo.network.MessageFoggyDayState;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Ticks the {@link FoggyDayManager} once per world tick (server side) and
 * broadcasts the result to all connected clients when the state changes.
 */
public class FoggyDayServerTicker {

    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        // Filtering to the server side, the end phase and dimension 0 makes tick run once per
        // overworld tick; without the dimension check every loaded dimension would advance the
        // same static schedule.
        if (event.side != Side.SERVER)               return;
        if (event.phase != TickEvent.Phase.END)      return;
        if (event.world.field_73011_w.getDimension() != 0) return;

        boolean changed = FoggyDayManager.tick(event.world);
        if (changed) {
            broadcastState(event.world);
        }
    }

    /** Send current fog-day state to a newly joined player. */
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players are sent the message; the raw density goes out even on clear
        // days, where the client flag makes getForcedDensity return 0.
        if (event.player instanceof EntityPlayerMP) {
            WellaZoNetwork.CHANNEL.sendTo(
                new MessageFoggyDayState(FoggyDayManager.isFoggyDay(), FoggyDayManager.getRawDensity()),
                (EntityPlayerMP) event.player
            );
        }
    }

    /** Broadcast the current state to every connected player. */
    public static void broadcastState(World world) {
        // Sends to every connected player, regardless of dimension.
        WellaZoNetwork.CHANNEL.sendToAll(
            new MessageFoggyDayState(FoggyDayManager.isFoggyDay(), FoggyDayManager.getRawDensity())
        );
    }
}
