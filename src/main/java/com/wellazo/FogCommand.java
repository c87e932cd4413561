/*
 * A client chat command named "fog" that sets WellaZoConfig fields or fires debug spawns. It
 * checks its branches in order: the two-word spooky and island toggles, then trigger subcommands,
 * then a single numeric density. Any input that none of these handle, including an unparsable
 * number, ends in the usage message. Each handled branch replies to the sender and returns.
 */
package com.wellazo;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatComponentText;

public class FogCommand extends CommandBase {

    @Override public String func_71517_b() { return "fog"; }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/fog <0-100> | /fog spooky <on|off> | /fog island <on|off> | "
             + "/fog trigger <wraith|wraithrun|steps|foggyday [off]>";
    }

    @Override public int  func_82362_a()    { return 0; }
    @Override public List func_71516_a(ICommandSender sender, String[] args) { return null; }
    @Override public boolean func_82358_a(String[] args, int index) { return false; }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        Minecraft mc = Minecraft.func_71410_x();

        // /fog spooky on/off
        if (args.length == 2 && args[0].equalsIgnoreCase("spooky")) {
            // Only "on", in any case, enables the effects. Any other word, such as "yes", disables
            // them.
            WellaZoConfig.spookyEffectsEnabled = args[1].equalsIgnoreCase("on");
            sender.func_145747_a(new ChatComponentText(
                "WellaZo: spooky effects " +
                (WellaZoConfig.spookyEffectsEnabled ? "enabled" : "disabled")));
            return;
        }

        // /fog island on/off
        if (args.length == 2 && args[0].equalsIgnoreCase("island")) {
            // Same rule as spooky: anything but "on" turns island mode off.
            WellaZoConfig.islandModeEnabled = args[1].equalsIgnoreCase("on");
            sender.func_145747_a(new ChatComponentText(
                "WellaZo: island mode " +
                (WellaZoConfig.islandModeEnabled ? "enabled" : "disabled")));
            return;
        }

        // /fog trigger <wraith|wraithrun|steps|foggyday [off]|debugcolor>
        if (args.length >= 2 && args[0].equalsIgnoreCase("trigger")) {
            // Lowercased, so trigger names match in any case, and the unknown-trigger reply echoes
            // the lowercased word.
            String what = args[1].toLowerCase();
            if (what.equals("wraith")) {
                FogWraith.debugSpawnStanding(mc);
                sender.func_145747_a(new ChatComponentText("WellaZo: spawned standing wraith"));
            } else if (what.equals("wraithrun")) {
                FogWraith.debugSpawnRunning(mc);
                sender.func_145747_a(new ChatComponentText("WellaZo: spawned running wraith"));
            } else if (what.equals("steps")) {
                FogHandler.debugTriggerFootsteps(mc);
                sender.func_145747_a(new ChatComponentText("WellaZo: triggered footsteps"));
            } else if (what.equals("foggyday")) {
                // Only an exact third word "off", in any case, ends the foggy day. A missing or
                // different third word forces it on.
                boolean turnOff = args.length >= 3 && args[2].equalsIgnoreCase("off");
                FoggyDayManager.forceFoggyDay(!turnOff);
                sender.func_145747_a(new ChatComponentText(
                    turnOff ? "WellaZo: foggy day ended"
                            : "WellaZo: forced foggy day (density 65%)"));
            } else if (what.equals("debugcolor")) {
                // Each call flips the flag, so a second "/fog trigger debugcolor" turns it off.
                WellaZoConfig.debugMagentaFog = !WellaZoConfig.debugMagentaFog;
                sender.func_145747_a(new ChatComponentText(
                    "WellaZo: debug magenta fog " +
                    (WellaZoConfig.debugMagentaFog ? "ON (should be VERY obvious now)" : "off")));
            } else {
                sender.func_145747_a(new ChatComponentText("Unknown trigger: " + what));
            }
            return;
        }

        // /fog <density>
        if (args.length == 1) {
            try {
                float v = Float.parseFloat(args[0]);
                // Accept 0-1 (fraction) or 0-100 (percent)
                if (v > 1f) v /= 100f;
                WellaZoConfig.fogDensity = clamp(v, 0f, 1f);
                sender.func_145747_a(new ChatComponentText(
                    "WellaZo: fog density = " + Math.round(WellaZoConfig.fogDensity * 100f) + "%"));
                return;
            } catch (NumberFormatException ignored) {}
        }

        // Reached by every input that no branch above returned from.
        sender.func_145747_a(new ChatComponentText("Usage: " + func_71518_a(sender)));
    }

    /**
     * Applies the upper bound first, then the lower, so values outside lo..hi come back as the
     * nearer bound.
     */
    private static float clamp(float v, float lo, float hi) { return Math.max(lo, Math.min(hi, v)); }
}
