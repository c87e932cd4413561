/*
 * Stand-in for Forge 14.23 (not Forge): a channel looped back inside the single-player game. A
 * message is written with its discriminator into a netty ByteBuf, read back into a new instance
 * of the class registered under that discriminator for the receiving side, and handed to that
 * side's handler.
 */
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private final Map<Class<?>, Integer> discriminators = new HashMap<>();
    private final Map<Side, Map<Integer, Object[]>> receivers = new EnumMap<>(Side.class);

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        try {
            discriminators.put(message, discriminator);
            receivers.computeIfAbsent(side, s -> new HashMap<>())
                    .put(discriminator, new Object[] {message, handler.getDeclaredConstructor().newInstance()});
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void sendToServer(IMessage message) {
        EntityPlayerMP sender = Minecraft.func_71410_x().server.player;
        deliver(message, Side.SERVER, new MessageContext(new NetHandlerPlayServer(sender)));
    }

    /** The only client is the single-player one, whose player is the server's player. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        if (player == Minecraft.func_71410_x().server.player) deliver(message, Side.CLIENT, new MessageContext(null));
    }

    public void sendToAll(IMessage message) {
        for (EntityPlayer p : Minecraft.func_71410_x().server.world.field_73010_i) sendTo(message, (EntityPlayerMP) p);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(IMessage message, Side side, MessageContext ctx) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminators.get(message.getClass()));
        message.toBytes(buf);
        Object[] receiver = receivers.get(side).get((int) buf.readByte());
        try {
            IMessage copy = ((Class<? extends IMessage>) receiver[0]).getDeclaredConstructor().newInstance();
            copy.fromBytes(buf);
            ((IMessageHandler) receiver[1]).onMessage(copy, ctx);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
