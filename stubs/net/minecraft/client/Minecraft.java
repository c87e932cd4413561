/*
 * Stand-in for Minecraft 1.12.2 (not the game): the client of a single-player game. It holds the
 * world, the player, the open screen, the key bindings and the integrated server. One game tick
 * is a client tick (ClientTickEvent START, the screen's update, the scheduled tasks, the world's
 * entities, END), a server tick (both worlds stand still under a screen that pauses the game) and a frame (FogColors, FogDensity, the entities through their
 * renderers, RenderWorldLastEvent, RenderGameOverlayEvent.Pre ALL, the open screen). Chat lines,
 * sounds and screen changes print one line each.
 */
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.audio.ISound;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.opengl.GL11;

public class Minecraft {
    private static Minecraft instance;

    public WorldClient field_71441_e;
    public EntityPlayerSP field_71439_g;
    public GuiScreen field_71462_r;
    public MinecraftServer server;
    public final FontRenderer fontRenderer = new FontRenderer();
    public final RenderManager renderManager = new RenderManager();
    public final List<KeyBinding> keyBindings = new ArrayList<>();
    public final int displayWidth = 854, displayHeight = 480;
    /** Where the mouse last was, in scaled screen coordinates. */
    public int mouseX, mouseY;
    /** The fog colour of the last frame. */
    public final float[] fogColor = new float[3];
    private final List<Runnable> tasks = new ArrayList<>();

    /** The game starts: this becomes the one instance. */
    public Minecraft() {
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public static void print(String format, Object... args) {
        System.out.println(String.format(Locale.ROOT, format, args));
    }

    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        print("screen %s", screen == null ? "closed" : screen.getClass().getSimpleName());
        if (screen != null) {
            ScaledResolution sr = new ScaledResolution(this);
            screen.setWorldAndResolution(this, sr.func_78326_a(), sr.func_78328_b());
        }
    }

    public void func_152344_a(Runnable task) {
        tasks.add(task);
    }

    public Entity func_175606_aa() {
        return field_71439_g;
    }

    /** Starts a single-player world on the shared time and blocks, with the player in both worlds. */
    public void startWorld(WorldInfo info) {
        server = new MinecraftServer(info);
        field_71441_e = new WorldClient(info);
        field_71439_g = new EntityPlayerSP(field_71441_e);
        field_71441_e.func_72838_d(field_71439_g);
    }

    /** A chat line: client commands first; anything else goes to the server, which has no commands of its own. */
    public void chat(String line) {
        if (!ClientCommandHandler.instance.executeCommand(field_71439_g, line)) {
            field_71439_g.func_145747_a(new TextComponentString(line.startsWith("/") ? "Unknown command" : "<Player> " + line));
        }
    }

    public void playSound(ISound sound) {
        PlaySoundEvent event = new PlaySoundEvent(sound);
        MinecraftForge.EVENT_BUS.post(event);
        print("sound %s %s", sound, event.getResultSound() == null ? "suppressed" : "played");
    }

    public void runTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71462_r != null) field_71462_r.func_73876_c();
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
        boolean paused = field_71462_r != null && field_71462_r.func_73868_f();
        if (!paused) field_71441_e.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (!paused) {
            server.tick();
            field_71441_e.track(server.world);
        }
        renderFrame();
    }

    private void renderFrame() {
        float partialTicks = 1.0F;
        fontRenderer.drawn.clear();
        fontRenderer.fields.clear();
        renderManager.drawn.clear();
        Tessellator.func_178181_a().draws.clear();
        Vec3d sky = field_71441_e.func_72948_g(partialTicks);
        EntityViewRenderEvent.FogColors colors = new EntityViewRenderEvent.FogColors(partialTicks,
                (float) sky.field_72450_a, (float) sky.field_72448_b, (float) sky.field_72449_c);
        MinecraftForge.EVENT_BUS.post(colors);
        fogColor[0] = colors.getRed();
        fogColor[1] = colors.getGreen();
        fogColor[2] = colors.getBlue();
        EntityViewRenderEvent.FogDensity density = new EntityViewRenderEvent.FogDensity(partialTicks, 0.1F);
        if (MinecraftForge.EVENT_BUS.post(density)) {
            GL11.glFogf(GL11.GL_FOG_DENSITY, density.getDensity());
        } else {
            GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_LINEAR); // the game's own fog
        }
        for (Entity e : field_71441_e.field_72996_f) {
            renderManager.render(e);
        }
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partialTicks));
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(RenderGameOverlayEvent.ElementType.ALL));
        if (field_71462_r != null) field_71462_r.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
