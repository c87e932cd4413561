/*
 * Carries the foggy flag and raw density from server to client; toBytes and fromBytes must keep
 * the same field order, boolean then float, or the density would be read from the wrong bytes.
 */
package com.wellazo.network;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

/**
 * Server → Client packet: synchronises the current foggy-day state to players.
 *
 * <p>The client stores the received state in {@link com.wellazo.fog.FoggyDayManager}.
 */
public class MessageFoggyDayState implements IMessage {

    /**
     * Written as one byte ahead of the four-byte density, five bytes per message.
     */
    public boolean isFoggyDay;
    /** Rolled density for this foggy day; only meaningful when {@code isFoggyDay} is {@code true}. */
    public float density;

    /**
     * Needed so the channel can instantiate the message before calling fromBytes.
     */
    public MessageFoggyDayState() {}

    public MessageFoggyDayState(boolean isFoggyDay, float density) {
        this.isFoggyDay = isFoggyDay;
        this.density    = density;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(isFoggyDay);
        buf.writeFloat(density);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        isFoggyDay = buf.readBoolean();
        density    = buf.readFloat();
    }
}
