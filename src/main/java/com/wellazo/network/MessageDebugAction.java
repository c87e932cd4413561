/*
 * Carries a single int action id from client to server, written and read as four bytes.
 */
package com.wellazo.network;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

/**
 * Client → Server packet: requests a debug action.
 *
 * <p>The server-side handler checks op permissions before acting.
 */
public class MessageDebugAction implements IMessage {

    /** Debug action id: 0 spawn standing, 1 spawn running, 3 foggy day on, 4 foggy day off. */
    public int action;

    /**
     * The no-argument constructor lets the channel create an empty instance before fromBytes fills
     * it.
     */
    public MessageDebugAction() {}

    public MessageDebugAction(int action) {
        this.action = action;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(action);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        action = buf.readInt();
    }
}
