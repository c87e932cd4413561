/*
 * The game example: the host's part of a single-player game, played in the Minecraft, Forge and
 * LWJGL stand-in of stubs/ (not the real game). It loads the mod as Forge does (finds the @Mod
 * class, registers the @Mod.EventBusSubscriber classes, calls the @Mod.EventHandler methods with
 * the lifecycle events; the config lives in <run>/config/<modid>.cfg), starts a flat world, posts
 * the server start and the player's login, and then runs one command a line (see README.md).
 */
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * Holds the stub client and one instance of the mod for a session. start builds it and run drives
 * it one input line at a time.
 */
public final class Game {
    /**
     * The client, through which the server, the server world and both copies of the player are
     * reached; tests read it directly.
     */
    public final Minecraft mc;
    private final Object mod;

    private Game(Minecraft mc, Object mod) {
        this.mc = mc;
        this.mod = mod;
    }

    /**
     * Reads standard input until the stream ends or a line trims to "quit", passing each other
     * line trimmed to run. With no argument the run folder is "run" under the working directory.
     */
    public static void main(String[] args) throws Exception {
        Game game = start(new File(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            game.run(line.trim());
        }
    }

    /** Starts the game with the mod loaded, in a new world. Each start begins with an empty event bus. */
    public static Game start(File runDir) throws Exception {
        // Clearing first drops handlers registered by an earlier start in the same JVM, as when
        // every test starts its own game; without it each event would also reach the old handlers.
        MinecraftForge.EVENT_BUS.clear();
        Minecraft mc = new Minecraft();
        Class<?> modClass = null;
        // Every class in the classpath folders is checked: subscriber classes are registered on
        // the bus as classes, and if several carry @Mod the last one found is used. start needs at
        // least one @Mod class.
        for (Class<?> c : classes()) {
            if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(c);
            if (c.isAnnotationPresent(Mod.class)) modClass = c;
        }
        Mod info = modClass.getAnnotation(Mod.class);
        // The game is built before the lifecycle events so that lifecycle can reach the mod
        // instance.
        Game game = new Game(mc, modClass.getConstructor().newInstance());
        I18n.load(info.modid());
        // Pre-init gets the file <runDir>/config/<modid>.cfg; for the tests' temporary folder and
        // the mod id wellazo this is config/wellazo.cfg, the file GameTest reads back.
        game.lifecycle(new FMLPreInitializationEvent(Side.CLIENT, new File(runDir, "config/" + info.modid() + ".cfg")));
        game.lifecycle(new FMLInitializationEvent(Side.CLIENT));
        Minecraft.print("loaded %s (%s %s)", info.modid(), info.name(), info.version());

        // A flat overworld: stone, three layers of dirt and grass on top at y = 63; morning.
        IBlockState[] layers = new IBlockState[64];
        // Indices are heights: 0 to 59 stay stone, the fill over 60..62 (end index 63 exclusive)
        // makes three dirt layers, and index 63 is grass, so the player stands on y 64.
        Arrays.fill(layers, Blocks.STONE.func_176223_P());
        Arrays.fill(layers, 60, 63, Blocks.DIRT.func_176223_P());
        layers[63] = Blocks.GRASS.func_176223_P();
        WorldInfo world = new WorldInfo(layers);
        world.worldTime = 1000;
        mc.startWorld(world);
        // The tp command moves the client and the server player together, to the centre of block
        // 0,0 on top of the grass.
        game.run("tp 0.5 64 0.5");
        // Server starting is sent only after startWorld, so its handlers find mc.server in place.
        game.lifecycle(new FMLServerStartingEvent());
        // Login goes out on the event bus, not to @EventHandler methods, and only once the world
        // and its player exist.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(mc.server.player));
        Minecraft.print("world started");
        return game;
    }

    /** The classes in the folders of the classpath, where Forge finds mods in a development game. */
    private static List<Class<?>> classes() throws IOException, ClassNotFoundException {
        // Only roots reached through the "file" protocol are walked, so only classpath folders are
        // scanned.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Class<?>> found = new ArrayList<>();
        // getResources("") yields one URL for each classpath root that resolves the empty path, so
        // separate main and test output folders are both scanned.
        for (URL root : Collections.list(loader.getResources(""))) {
            if (!root.getProtocol().equals("file")) continue;
            Path dir = Paths.get(root.getPath());
            List<Path> files;
            try (Stream<Path> walk = Files.walk(dir)) {
                // The walk is collected inside try-with-resources so that its directory handles
                // close before any class loads.
                files = walk.filter(p -> p.toString().endsWith(".class")).collect(java.util.stream.Collectors.toList());
            }
            for (Path p : files) {
                // The path relative to the root, with separators turned into dots and the suffix
                // cut, is the binary name: com/wellazo/gui/GuiColorPicker.class becomes
                // com.wellazo.gui.GuiColorPicker, and nested classes keep their $ names.
                String name = dir.relativize(p).toString().replace(File.separatorChar, '.');
                // initialize=false loads each class without running its static initializers; only
                // the annotation checks touch it.
                found.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        return found;
    }

    private void lifecycle(Object event) throws Exception {
        for (Method m : mod.getClass().getMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                m.invoke(mod, event);
            }
        }
    }

    /** Runs one input line and prints what happens. */
    public void run(String line) throws IOException {
        // Splits on runs of spaces. An empty line gives one empty word, which falls to the default
        // branch and prints nothing. Untrimmed input with a leading space also gives an empty
        // first word and prints as unknown input.
        String[] w = line.split(" +");
        // The screen is read once before the command; type reads the current screen for each
        // character instead, because a key may close or replace it.
        GuiScreen screen = mc.field_71462_r;
        // Commands that change a player apply to the client copy and the server copy alike, so the
        // two agree without a tick.
        EntityPlayer[] players = {mc.field_71439_g, mc.server.player};
        switch (w[0]) {
            case "tick":
                // tick N runs N client ticks; a count of 0 or less runs none.
                for (int i = Integer.parseInt(w[1]); i > 0; i--) mc.runTick();
                break;
            case "screen":
                Minecraft.print("screen %s", screen == null ? "none" : screen.getClass().getSimpleName());
                if (screen == null) break;
                // Each section sign and the character after it are removed, so formatting codes
                // such as the bold prefix do not appear in the listing.
                for (GuiButton b : screen.field_146292_n) Minecraft.print("button %d %d %d %d %s", b.x, b.y, b.width, b.height, b.field_146126_j.replaceAll("\u00A7.", ""));
                for (GuiTextField f : mc.fontRenderer.fields) Minecraft.print("field %d %d %d %d %s", f.x, f.y, f.width, f.height, f.func_146179_b());
                for (String s : mc.fontRenderer.drawn) Minecraft.print("text %s", s);
                break;
            case "click":
            case "drag":
                // "click x y" presses and releases at one point. "drag x1 y1 x2 y2" presses at the
                // first point and ends at the second, which becomes the stored mouse position.
                int x1 = Integer.parseInt(w[1]), y1 = Integer.parseInt(w[2]);
                mc.mouseX = w.length > 3 ? Integer.parseInt(w[3]) : x1;
                mc.mouseY = w.length > 3 ? Integer.parseInt(w[4]) : y1;
                if (screen != null) screen.handleMouse(x1, y1, mc.mouseX, mc.mouseY);
                break;
            case "type":
                // substring(5) drops "type ", so the text keeps its own spaces, unlike the split
                // words. Each character is sent with the key index of its upper-case name, for
                // example 'a' with that of "A".
                for (char c : line.substring(5).toCharArray()) {
                    if (mc.field_71462_r != null) mc.field_71462_r.handleKey(c, Keyboard.getKeyIndex(String.valueOf(Character.toUpperCase(c))));
                }
                break;
            case "key":
                int code = Keyboard.getKeyIndex(w[1]);
                if (screen != null) {
                    // A one-letter key name types that letter in lower case, RETURN and BACK type
                    // carriage return and backspace, and any other key types char 0. While a
                    // screen is open the key reaches only the screen, and no binding fires.
                    screen.handleKey(w[1].length() == 1 ? w[1].toLowerCase().charAt(0) : code == Keyboard.KEY_RETURN ? '\r' : code == Keyboard.KEY_BACK ? '\b' : 0, code);
                    break;
                }
                // getKeyIndex maps an unknown name to KEY_NONE, which is skipped here, so such a
                // name never presses an unbound binding.
                for (KeyBinding k : mc.keyBindings) if (k.keyCode == code && code != Keyboard.KEY_NONE) k.press();
                // Without a screen, a key input event is posted for every key, even when no
                // binding matched.
                MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
                break;
            case "bind":
                // The words between the command and the last word form the description: "bind Open
                // Fog Menu F" gives "Open Fog Menu" and the key F. It is matched against both the
                // raw description key and its translation.
                String description = String.join(" ", Arrays.copyOfRange(w, 1, w.length - 1));
                for (KeyBinding k : mc.keyBindings) {
                    if (k.getKeyDescription().equals(description) || I18n.format(k.getKeyDescription()).equals(description)) {
                        k.keyCode = Keyboard.getKeyIndex(w[w.length - 1]);
                        Minecraft.print("bound %s (%s) to %s", I18n.format(k.getKeyDescription()), I18n.format(k.getKeyCategory()), w[w.length - 1]);
                    }
                }
                break;
            case "tp":
            case "look":
                for (EntityPlayer p : players) {
                    if (w[0].equals("tp")) {
                        p.func_70107_b(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                    } else {
                        p.field_70177_z = Float.parseFloat(w[1]);
                        p.field_70125_A = Float.parseFloat(w[2]);
                    }
                    p.keepPrevious();
                }
                break;
            case "time":
                mc.server.world.info.worldTime = Long.parseLong(w[1]);
                break;
            case "gamemode":
                // Any word other than "creative" sets survival.
                for (EntityPlayer p : players) p.field_71075_bZ.field_75098_d = w[1].equals("creative");
                break;
            case "op":
                // Level 4 for "on", 0 for any other word.
                for (EntityPlayer p : players) p.permissionLevel = w[1].equals("on") ? 4 : 0;
                break;
            case "block":
                // Usage is "block x y z name"; an unknown name is reported and leaves the world
                // unchanged.
                Block block = Blocks.byName(w[4]);
                if (block == null) Minecraft.print("no block %s", w[4]);
                else mc.server.world.func_175656_a(new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])), block.func_176223_P());
                break;
            case "music":
                mc.playSound(new PositionedSoundRecord(SoundEvents.MUSIC_GAME, SoundCategory.MUSIC, 1.0F, 1.0F,
                        mc.field_71439_g.field_70165_t, mc.field_71439_g.field_70163_u, mc.field_71439_g.field_70161_v));
                break;
            case "fog":
                // The fog mode is stored as a Float, and null means it was never set. Comparing it
                // with the int constants unboxes it, so EXP2 and LINEAR match by value. The
                // density prints 0 when it was never set.
                Float mode = GL11.fog.get(GL11.GL_FOG_MODE);
                Minecraft.print("fog %s mode %s density %.4f colour %.3f %.3f %.3f", GL11.glIsEnabled(GL11.GL_FOG) ? "on" : "off",
                        mode == null ? "none" : mode == GL11.GL_EXP2 ? "EXP2" : mode == GL11.GL_LINEAR ? "LINEAR" : mode.toString(),
                        GL11.fog.getOrDefault(GL11.GL_FOG_DENSITY, 0F), mc.fogColor[0], mc.fogColor[1], mc.fogColor[2]);
                break;
            case "frame":
                // Each draw is a list of vertices, and every four vertices make a quad. Indices 3
                // to 6 of a vertex hold red, green, blue and alpha.
                for (List<double[]> draw : Tessellator.func_178181_a().draws) {
                    if (draw.isEmpty()) {
                        Minecraft.print("draw 0 quads");
                        continue;
                    }
                    // min starts at 1 and max at 0, the two ends of the colour range, so the first
                    // vertex sets both.
                    double[] min = {1, 1, 1, 1}, max = {0, 0, 0, 0};
                    for (double[] v : draw) {
                        for (int i = 0; i < 4; i++) {
                            min[i] = Math.min(min[i], v[3 + i]);
                            max[i] = Math.max(max[i], v[3 + i]);
                        }
                    }
                    // size / 4 rounds down, so a trailing partial quad is not counted.
                    Minecraft.print("draw %d quads colour %.2f-%.2f %.2f-%.2f %.2f-%.2f alpha %.3f-%.3f", draw.size() / 4,
                            min[0], max[0], min[1], max[1], min[2], max[2], min[3], max[3]);
                }
                for (String s : mc.renderManager.drawn) Minecraft.print("entity %s", s);
                break;
            default:
                // A line starting with a slash goes to chat as a command.
                if (line.startsWith("/")) mc.chat(line);
                else if (!line.isEmpty()) Minecraft.print("unknown input: %s", line);
        }
    }
}
