/* Stand-in for Forge 14.23 (not Forge): handles a received message; a reply is not sent in the stand-in. */
package net.minecraftforge.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    REPLY onMessage(REQ message, MessageContext ctx);
}
