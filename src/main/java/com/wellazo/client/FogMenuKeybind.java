/*
 * Opens the fog menu screen in one of two ways: directly from a key press, or after a short delay
 * when requestOpenMenu is called, as the fog command does. A request only raises a static flag and
 * zeroes a counter. onClientTick then counts END-phase ticks and opens the menu once at least two
 * have passed and field_71462_r is null, or drops the request after 60 ticks. The handlers are
 * instance methods, so an instance must be on the event bus, and OPEN_MENU must be registered
 * through register().
 */
package com.wellazo.client;

import com.wellazo.gui.GuiFogMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import org.lwjgl.input.Keyboard;

/**
 * Keybind that opens {@link GuiFogMenu}, plus a deferred open that can be
 * requested from elsewhere (e.g. the /fog menu command).
 */
public class FogMenuKeybind {

    /**
     * Starts unbound (KEY_NONE), so onKeyInput never opens anything until the player assigns a
     * key.
     */
    public static final KeyBinding OPEN_MENU =
        new KeyBinding("key.wellazo.openmenu", Keyboard.KEY_NONE, "key.categories.wellazo");

    public static void register() {
        ClientRegistry.registerKeyBinding(OPEN_MENU);
    }

    /** Set when an open has been requested and not yet handled. */
    private static boolean pendingOpen = false;
    /** Ticks elapsed since the pending open was requested. */
    private static int pendingTicks = 0;

    /** Request a deferred open. The menu opens after at least two ticks, once
     * no other screen is being shown. */
    public static void requestOpenMenu() {
        // A second request while one is still pending just restarts the count from zero.
        pendingOpen = true;
        pendingTicks = 0;
    }

    /**
     * Handles a pending open at the end of the client tick. Waits until no
     * screen is shown before opening the menu. If that doesn't happen within
     * 60 ticks, give up.
     */
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so each client tick adds exactly one to pendingTicks.
        if (event.phase != TickEvent.Phase.END || !pendingOpen) return;
        pendingTicks++;
        Minecraft mc = Minecraft.func_71410_x();
        // Trace: the first END tick after a request makes pendingTicks 1 and waits. The second
        // makes it 2 and opens the menu if field_71462_r is null; otherwise waiting continues.
        if (pendingTicks >= 2 && mc.field_71462_r == null) {
            pendingOpen = false;
            mc.func_147108_a(new GuiFogMenu(null));
        } else if (pendingTicks > 60) {
            pendingOpen = false;
        }
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        if (OPEN_MENU.func_151468_f()) {
            Minecraft mc = Minecraft.func_71410_x();
            // Unlike the deferred path, a press while field_71462_r is set is ignored rather than
            // queued.
            if (mc.field_71462_r == null) {
                mc.func_147108_a(new GuiFogMenu(null));
            }
        }
    }
}
