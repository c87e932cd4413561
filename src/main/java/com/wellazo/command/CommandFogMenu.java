/*
 * Handles the fog command. Exactly one argument equal to menu, in any letter case, queues a menu
 * open through FogMenuKeybind.requestOpenMenu; any other argument list gets a usage message.
 */
package com.wellazo.command;

import com.wellazo.client.FogMenuKeybind;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

/**
 * /fog menu - opens the in-game Fog Menu GUI.
 * The opening is deferred in {@link FogMenuKeybind} so the screen isn't
 * opened in the same tick it was triggered.
 */
public class CommandFogMenu extends CommandBase {

    @Override
    public String func_71517_b() {
        return "fog";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/fog menu";
    }

    /** Level 0 = no operator permission required. */
    @Override
    public int func_82362_a() {
        return 0;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        // "/fog Menu" queues the open, while "/fog", "/fog menu now" and "/fog other" all fall
        // through to the usage reply.
        if (args.length == 1 && args[0].equalsIgnoreCase("menu")) {
            // Only a request flag is set here; the screen itself is opened by the client tick
            // handler two or more ticks later.
            FogMenuKeybind.requestOpenMenu();
        } else {
            sender.func_145747_a(new TextComponentString("Usage: /fog menu"));
        }
    }
}
