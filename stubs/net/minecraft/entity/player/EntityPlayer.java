/* Stand-in for Minecraft 1.12.2 (not the game): a player; its position is set by the player, not by motion. */
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase implements ICommandSender {
    public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    /** Operator level: 0 for a player without rights, 4 for an operator. */
    public int permissionLevel;

    public EntityPlayer(World world) {
        super(world);
    }

    public boolean func_175149_v() {
        return false;
    }

    @Override
    public void func_145747_a(ITextComponent message) {
        Minecraft.print("[chat] %s", message.getUnformattedText());
    }

    @Override
    public boolean func_70003_b(int level, String command) {
        return level <= permissionLevel;
    }
}
