/*
 * Creates the mod's single network channel and binds each message type to its handler and the side
 * that receives it; init must run before any message is sent.
 */
package com.wellazo.network;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Registers all WellaZo network messages on a single {@link SimpleNetworkWrapper} channel.
 *
 * <p>Packet IDs are assigned sequentially starting at 0 for discriminator uniqueness.
 */
public class WellaZoNetwork {

    public static final SimpleNetworkWrapper CHANNEL =
        NetworkRegistry.INSTANCE.newSimpleChannel("wellazo");

    public static void init() {
        // Discriminators follow registration order, so inserting a message shifts the ids of every
        // later one and both sides must register identically.
        int id = 0;

        // Server → Client : sync foggy-day state to all clients
        CHANNEL.registerMessage(HandlerFoggyDayState.class, MessageFoggyDayState.class, id++, Side.CLIENT);

        // Client → Server : op-only debug command
        CHANNEL.registerMessage(HandlerDebugAction.class, MessageDebugAction.class, id++, Side.SERVER);
    }
}
