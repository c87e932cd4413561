/*
 * Runs debug requests sent by a client on the server. It looks up the sending player, passes a
 * lambda to func_152344_a, and inside it checks permission level 2 with the name wellazo before
 * dispatching on the numeric action id. Actions spawn an entity in front of the player or force
 * the foggy-day flag and broadcast it, and each outcome is reported to the player as a chat
 * message.
 */
package com.wellazo.network;

import com.wellazo.entity.LostSteveSpawner;
import com.wellazo.fog.FoggyDayManager;
import com.wellazo.fog.FoggyDayServerTicker;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Server-side handler: receives debug commands from clients.
 *
 * <p>All actions verify at least op-level 2 permission before executing.
 */
public class HandlerDebugAction implements IMessageHandler<MessageDebugAction, IMessage> {
    @Override
    public IMessage onMessage(MessageDebugAction message, MessageContext ctx) {
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        player.func_71121_q().func_152344_a(() -> {
            // The check sits inside the lambda, so a player without permission receives only the
            // refusal message and no action runs.
            if (!player.func_70003_b(2, "wellazo")) {
                player.func_145747_a(new TextComponentString("[WellaZo] Operator permission required."));
                return;
            }
            // Ids match the field comment in MessageDebugAction; any other id falls to default and
            // does nothing, with no chat reply.
            switch (message.action) {
                case 0: // spawn standing
                    LostSteveSpawner.debugSpawnStandingInFront(player.field_70170_p, player);
                    player.func_145747_a(new TextComponentString("[WellaZo] Spawned Lost Steve (standing)."));
                    break;
                case 1: // spawn running
                    LostSteveSpawner.debugSpawnRunningInFront(player.field_70170_p, player);
                    player.func_145747_a(new TextComponentString("[WellaZo] Spawned Lost Steve (running)."));
                    break;
                case 3: // force foggy day on
                    // Forcing resets the countdown and broadcasts at once, since tick reports
                    // changes only at day boundaries.
                    FoggyDayManager.forceFoggyDay(true);
                    FoggyDayServerTicker.broadcastState(player.field_70170_p);
                    player.func_145747_a(new TextComponentString("[WellaZo] Foggy day forced ON."));
                    break;
                case 4: // force foggy day off
                    FoggyDayManager.forceFoggyDay(false);
                    FoggyDayServerTicker.broadcastState(player.field_70170_p);
                    player.func_145747_a(new TextComponentString("[WellaZo] Foggy day forced OFF."));
                    break;
                default:
                    break;
            }
        });
        // Returning null sends no reply packet.
        return null;
    }
}
