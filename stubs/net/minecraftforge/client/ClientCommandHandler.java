/* Stand-in for Forge 14.23 (not Forge): commands run on the client, before a chat line goes to the server. */
package net.minecraftforge.client;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.text.TextComponentString;

public class ClientCommandHandler {
    public static final ClientCommandHandler instance = new ClientCommandHandler();
    private final Map<String, ICommand> commands = new HashMap<>();

    public ICommand func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
        return command;
    }

    /** Runs "/name args…" when name is a client command; false when it is not one. */
    public boolean executeCommand(ICommandSender sender, String line) {
        String[] words = line.startsWith("/") ? line.substring(1).trim().split(" +") : new String[0];
        ICommand command = words.length == 0 ? null : commands.get(words[0]);
        if (command == null) return false;
        Minecraft mc = Minecraft.func_71410_x();
        if (!command.checkPermission(mc.server, sender)) {
            sender.func_145747_a(new TextComponentString("You do not have permission to use this command."));
            return true;
        }
        try {
            command.func_184881_a(mc.server, sender, Arrays.copyOfRange(words, 1, words.length));
        } catch (CommandException e) {
            sender.func_145747_a(new TextComponentString(e.getMessage()));
        }
        return true;
    }
}
