/*
 * Receives the server's foggy-day message and writes its flag and density into FoggyDayManager's
 * static state from a lambda passed to func_152344_a on the Minecraft instance, rather than
 * directly inside onMessage.
 */
package com.wellazo.network;

import com.wellazo.fog.FoggyDayManager;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client-side handler: receives {@link MessageFoggyDayState} and applies it via
 * {@link FoggyDayManager#applyClientState(boolean, float)}.
 *
 * <p>The update is scheduled to run on the main client thread.
 */
public class HandlerFoggyDayState implements IMessageHandler<MessageFoggyDayState, IMessage> {
    @Override
    public IMessage onMessage(MessageFoggyDayState message, MessageContext ctx) {
        Minecraft.func_71410_x().func_152344_a(() ->
            FoggyDayManager.applyClientState(message.isFoggyDay, message.density)
        );
        // No reply packet is sent.
        return null;
    }
}
