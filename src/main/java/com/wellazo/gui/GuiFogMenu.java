/*
 * Builds and runs a paged settings screen whose controls read and write the static fields of
 * WellaZoConfig directly through getter and setter lambdas, plus a debug page of action buttons.
 * Each build sizes a centered panel, adds footer buttons, then asks the current page for a list of
 * Entry objects and lays them out in a two-column grid. Every Entry gets the menu as host and
 * registers its buttons through addButton, which pairs each button with a Runnable that
 * func_146284_a later runs. Typed values sit only in text fields until commitAll pushes them into
 * the config, so every path that discards or leaves the fields commits first. Page changes and
 * mode toggles set a rebuild flag that func_73876_c handles on its next call.
 */
package com.wellazo.gui;

import com.wellazo.config.WellaZoConfig;
import com.wellazo.fog.FogHandler;
import com.wellazo.network.WellaZoNetwork;
import com.wellazo.network.MessageDebugAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.util.text.TextComponentString;

import org.lwjgl.input.Keyboard;

/**
 * Central settings menu. Entries are laid out in two columns, each with a
 * label line and a control 10 px below it, so every value is visible without
 * hovering. Controls apply immediately (no Apply step); on exit the config is
 * written to disk.
 *
 * Layout is adaptive: the panel is max 380x232 and is centered; rows shrink
 * from 32 px (min 26). A lock button in the footer switches to the operator
 * debug page.
 */
public class GuiFogMenu extends GuiScreen {

    /**
     * Index order matches the cases of pageEntries; the last name is reached through its default
     * branch, and the array length drives both page wrap-around and the "(n/5)" counter in the
     * title.
     */
    private static final String[] PAGE_NAMES = {"Fog", "Lost Steve", "Foggy Day", "Spooky Effects", "Torch & Music"};
    // The page is remembered across menu opens, while debug mode does not.
    private static int lastPage = 0;

    /** Per-tick chances are edited as percent per second (20 ticks x 100 %). */
    private static final double PER_SEC_PERCENT = 2000.0;
    /** Time values are stored in ticks but edited in seconds (1 tick = 0.05 s). */
    private static final double TICKS_TO_SEC = 0.05;

    /**
     * Prefixed to every label and button text so they all render in the same style.
     */
    final static String BOLD = "\u00A7l";

    /**
     * Screen handed back to func_147108_a when Done is pressed, and used as nothing else here.
     */
    private final GuiScreen parent;
    /**
     * Starts from the static lastPage, so a new menu opens on the page last viewed.
     */
    private int page = lastPage;
    private boolean debugMode = false;
    /**
     * Set by button actions instead of rebuilding at once, so the button and entry lists stay
     * unchanged while the current input is still being dispatched over them; func_73876_c consumes
     * it.
     */
    private boolean rebuild = false;

    /**
     * Entries of the visible page only; cleared and refilled on every build, so any uncommitted
     * text in them is lost unless commitAll ran first.
     */
    private final List<Entry> entries = new ArrayList<>();
    /**
     * Lookup table for func_146284_a; buttons added to field_146292_n without going through
     * addButton have no action and are ignored.
     */
    private final Map<GuiButton, Runnable> actions = new HashMap<>();
    /**
     * Reset to 100 on each build so ids are unique within one build; the footer buttons are
     * created first and take the lowest ids.
     */
    private int nextId = 100;

    /**
     * Recomputed in func_73866_w_ and read by the footer, the grid layout and func_73863_a.
     */
    private int panelLeft, panelTop, panelW, panelH;
    /** Position of the debug lock toggle drawn in the footer row. */
    private int lockX, lockY;

    /**
     * The menu starts in settings mode, never on the debug page, since debugMode is not static.
     */
    public GuiFogMenu(GuiScreen parent) {
        this.parent = parent;
    }

    @Override
    public void func_73866_w_() {
        // Clears the lists in the same order they are refilled below: buttons, their actions, then
        // entries, so stale actions cannot outlive their buttons.
        Keyboard.enableRepeatEvents(true);
        field_146292_n.clear();
        actions.clear();
        entries.clear();
        nextId = 100;
        // Panel size adapts to the window: max 380x232, smaller on small
        // windows; re-centered on every (re)build, so window resizes stay consistent.
        panelW = Math.min(field_146294_l - 16, 380);
        // Example: a 300x200 window gives panelW = min(284, 380) = 284 and panelH = min(184, 232)
        // = 184, so the panel starts at (8, 8).
        panelH = Math.min(field_146295_m - 16, 232);
        panelLeft = (field_146294_l - panelW) / 2;
        panelTop = (field_146295_m - panelH) / 2;
        // The footer is built before the entries, so footer buttons always come first in
        // field_146292_n.
        buildFooter();
        buildEntries();
    }

    /**
     * All footer controls share one row 24 px above the panel bottom; widths and gaps are fixed,
     * so Done sits 8 px from the right edge and Reset all 4 px left of it.
     */
    private void buildFooter() {
        int fy = panelTop + panelH - 24;
        // The page arrows are omitted in debug mode, so the only way back to the settings pages is
        // the lock button.
        if (!debugMode) {
            addButton(new GuiButton(nextId(), panelLeft + 8, fy, 22, 20, "\u2190"), () -> changePage(-1));
            addButton(new GuiButton(nextId(), panelLeft + 32, fy, 22, 20, "\u2192"), () -> changePage(1));
        }
        // Lock toggle next to the page arrows (button + drawn padlock icon).
        lockX = panelLeft + 58;
        lockY = fy;
        // The lock button has an empty label; drawLockIcon paints the padlock over it. Committing
        // before the flip keeps text typed into the current page from being lost when its entries
        // are rebuilt.
        addButton(new GuiButton(nextId(), lockX, lockY, 20, 20, ""), () -> {
            commitAll();
            debugMode = !debugMode;
            rebuild = true;
        });
        int doneW = 56;
        int resetW = 84;
        // Commits pending text and saves before handing control back to the parent screen.
        addButton(new GuiButton(nextId(), panelLeft + panelW - 8 - doneW, fy, doneW, 20, BOLD + "Done"), () -> {
            commitAll();
            WellaZoConfig.save();
            field_146297_k.func_147108_a(parent);
        });
        // Does not commit open fields; the rebuild then refills every field from the restored
        // config values, discarding anything typed but not yet committed.
        addButton(new GuiButton(nextId(), panelLeft + panelW - 8 - doneW - 4 - resetW, fy, resetW, 20,
                BOLD + "Reset all"), () -> {
            WellaZoConfig.resetToDefaults();
            rebuild = true;
        });
    }

    /**
     * Entries flow left-to-right, top-to-bottom: even indices fill the left column, odd the right.
     * Example with panelH 232 and 11 entries: rows = 6, space = 232 - 54 = 178, 178 / 6 = 29, so
     * rowH = 29; with 6 entries, 178 / 3 = 59 is capped to 32.
     */
    private void buildEntries() {
        List<Entry> list = debugMode ? debugEntries() : pageEntries(page);
        int contentTop = panelTop + 26;            // below the header line
        int contentBottom = panelTop + panelH - 28; // above the footer row
        // Row height adapts to the panel height (max 32, min 26).
        int rows = (list.size() + 1) / 2;
        // The zero-row case avoids a division by zero for an empty list.
        int rowH = rows == 0 ? 32
                : Math.max(26, Math.min(32, (contentBottom - contentTop) / rows));
        // Two columns plus three 8 px gaps; panelW 380 gives colW 178 and a right column at
        // panelLeft + 194.
        int colW = (panelW - 24) / 2;
        for (int i = 0; i < list.size(); i++) {
            int col = i % 2;
            int row = i / 2;
            int x = panelLeft + 8 + col * (colW + 8);
            int y = contentTop + row * rowH;
            Entry e = list.get(i);
            // init stores the host and position and calls build, which may add buttons to the
            // host, so entries must be initialised after the footer has reset the lists.
            e.init(this, x, y, colW);
            entries.add(e);
        }
    }

    /**
     * Adding the page count before the modulo keeps the result non-negative: page 0 with delta -1
     * gives (0 - 1 + 5) % 5 = 4, the last page.
     */
    private void changePage(int delta) {
        commitAll();
        page = (page + delta + PAGE_NAMES.length) % PAGE_NAMES.length;
        lastPage = page;
        rebuild = true;
    }

    /**
     * Pushes any edited text of every visible entry into the config; entries with nothing pending
     * re-read their stored value.
     */
    private void commitAll() {
        for (Entry e : entries) {
            e.commit();
        }
    }

    // ---- host services used by the entries ----

    int nextId() {
        return nextId++;
    }

    FontRenderer font() {
        return field_146289_q;
    }

    /**
     * The only way entries attach clickable buttons, so every button gets both drawn by the screen
     * and an action in the map.
     */
    void addButton(GuiButton b, Runnable action) {
        field_146292_n.add(b);
        actions.put(b, action);
    }

    /**
     * Commits first because switching screens leaves the open fields behind; the picker receives
     * this menu and the entry's setter, so a chosen colour is written straight into the config.
     */
    void openPicker(int rgb, IntConsumer onApply) {
        commitAll();
        field_146297_k.func_147108_a(new GuiColorPicker(this, rgb, onApply));
    }

    // ---- screen lifecycle ----

    @Override
    public void func_146281_b() {
        // Leaving the screen by any route commits and saves, so values typed but not confirmed
        // with Enter still reach the config file.
        Keyboard.enableRepeatEvents(false);
        commitAll();
        WellaZoConfig.save();
    }

    @Override
    public void func_73876_c() {
        // Clears the flag before rebuilding so a rebuild happens once per request, then lets every
        // entry tick (text fields use this for their cursor).
        if (rebuild) {
            rebuild = false;
            func_73866_w_();
        }
        for (Entry e : entries) {
            e.updateTick();
        }
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    // ---- shared drawing helper ----

    /**
     * Draws the panel box (1px black outline, gray fill, light top/left edge,
     * dark bottom/right edge).
     */
    static void drawPanel(int l, int t, int w, int h) {
        // Rectangles are painted back to front: the outline one pixel beyond the box, the fill,
        // two 2 px light edges on top and left, then two 2 px dark edges on bottom and right that
        // overlap the light ones at the corners.
        int r = l + w;
        int b = t + h;
        Gui.func_73734_a(l - 1, t - 1, r + 1, b + 1, 0xFF000000);
        Gui.func_73734_a(l, t, r, b, 0xFFC6C6C6);
        Gui.func_73734_a(l, t, r - 1, t + 2, 0xFFFFFFFF);
        Gui.func_73734_a(l, t, l + 2, b - 1, 0xFFFFFFFF);
        Gui.func_73734_a(l + 1, b - 2, r, b, 0xFF555555);
        Gui.func_73734_a(r - 2, t + 1, r, b, 0xFF555555);
    }

    /**
     * Draws a slider track with its 8 px knob at hx (light top/left, dark bottom/right edge); the
     * colour picker's sliders use it too.
     */
    static void drawSlider(int sx, int sy, int sw, int sh, int hx) {
        Gui.func_73734_a(sx - 1, sy - 1, sx + sw + 1, sy + sh + 1, 0xFF000000);
        Gui.func_73734_a(sx, sy, sx + sw, sy + sh, 0xFF4A4A4A);
        Gui.func_73734_a(hx, sy, hx + 8, sy + sh, 0xFFC6C6C6); // knob
        Gui.func_73734_a(hx, sy, hx + 8, sy + 1, 0xFFFFFFFF);
        Gui.func_73734_a(hx, sy, hx + 1, sy + sh, 0xFFFFFFFF);
        Gui.func_73734_a(hx + 7, sy, hx + 8, sy + sh, 0xFF555555);
        Gui.func_73734_a(hx, sy + sh - 1, hx + 8, sy + sh, 0xFF555555);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        drawPanel(panelLeft, panelTop, panelW, panelH);
        // The title is measured with the bold prefix included so the centering uses the rendered
        // width: x = panelLeft + (panelW - width) / 2.
        String title = debugMode ? "WellaZo - Debug (operator only)"
                : "WellaZo - " + PAGE_NAMES[page] + " (" + (page + 1) + "/" + PAGE_NAMES.length + ")";
        field_146289_q.func_78276_b(BOLD + title,
                panelLeft + (panelW - field_146289_q.func_78256_a(BOLD + title)) / 2,
                panelTop + 9, 0x404040);
        for (Entry e : entries) {
            e.draw(mouseX, mouseY);
        }
        if (debugMode) {
            // Placed 46 px above the bottom, just above the footer row, below the three rows of
            // debug buttons.
            int ny = panelTop + panelH - 46;
            field_146289_q.func_78276_b("Operator only - the server checks rights.", panelLeft + 8, ny, 0x606060);
            field_146289_q.func_78276_b("Singleplayer: enable cheats in the world.", panelLeft + 8, ny + 10, 0x606060);
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // Drawn after the super call so the padlock lies on top of the blank 20x20 lock button.
        drawLockIcon();
    }

    /** Draws the padlock next to the footer buttons (gold when you are operator). */
    private void drawLockIcon() {
        // Centre of the 20x20 lock button; all padlock parts are offsets from it. The colour
        // depends on clientIsOp each frame, so it updates without a rebuild.
        int cx = lockX + 10;
        int cy = lockY + 10;
        int c = clientIsOp() ? 0xFFE8B800 : 0xFF3C3C3C;
        Gui.func_73734_a(cx - 3, cy - 6, cx + 3, cy - 5, c); // shackle top
        Gui.func_73734_a(cx - 3, cy - 5, cx - 2, cy - 1, c); // shackle left
        Gui.func_73734_a(cx + 2, cy - 5, cx + 3, cy - 1, c); // shackle right
        Gui.func_73734_a(cx - 4, cy - 1, cx + 4, cy + 5, c); // body
        Gui.func_73734_a(cx - 1, cy + 1, cx + 1, cy + 3, 0xFF202020); // keyhole
    }

    // ---- input forwarding ----

    @Override
    protected void func_146284_a(GuiButton button) {
        // Buttons come from the map filled by addButton; an unknown button does nothing.
        Runnable r = actions.get(button);
        if (r != null) {
            r.run();
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Every entry sees the click first (return values are not used here), so text fields can
        // lose focus and commit before the buttons handle the same click.
        for (Entry e : entries) {
            e.mouseClicked(mouseX, mouseY, mouseButton);
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        for (Entry e : entries) {
            e.mouseDragged(mouseX, mouseY);
        }
        super.func_146273_a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        // Every entry is told about the release regardless of position, which ends any slider drag
        // even when the mouse left the slider.
        for (Entry e : entries) {
            e.mouseReleased();
        }
        super.func_146286_b(mouseX, mouseY, state);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Escape bypasses the entries so it is never swallowed by a focused text field.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            super.func_73869_a(typedChar, keyCode);
            return;
        }
        boolean consumed = false;
        // All entries get the key, not just the first that accepts it; if any reports it consumed,
        // the screen's own key handling is skipped.
        for (Entry e : entries) {
            if (e.keyTyped(typedChar, keyCode)) {
                consumed = true;
            }
        }
        if (!consumed) {
            super.func_73869_a(typedChar, keyCode);
        }
    }

    // ---- page definitions ----

    private List<Entry> pageEntries(int p) {
        // Each entry holds lambdas over WellaZoConfig fields, so nothing is copied; values are
        // read again at every build, draw and commit. For num entries, min and max are in the
        // edited unit (after scale), not in the stored unit.
        List<Entry> l = new ArrayList<>();
        switch (p) {
            case 0: // Fog + base look
                l.add(percentSlider("Fog density", () -> WellaZoConfig.fogDensity,
                        v -> WellaZoConfig.fogDensity = (float) v));
                l.add(toggle("Clear island (<=50%)", () -> WellaZoConfig.islandModeEnabled,
                        v -> WellaZoConfig.islandModeEnabled = v));
                l.add(toggle("Fog particles", () -> WellaZoConfig.fogParticlesEnabled,
                        v -> WellaZoConfig.fogParticlesEnabled = v));
                // Scale 1 and 0 decimals: the typed number is stored as-is after rounding, clamped
                // to 0..500.
                l.add(num("Particle amount", () -> WellaZoConfig.fogParticlesAmount,
                        v -> WellaZoConfig.fogParticlesAmount = (int) Math.round(v), 1, 0, 500, 0));
                l.add(color("Surface fog color",
                        () -> pack(WellaZoConfig.surfaceFogColorR, WellaZoConfig.surfaceFogColorG, WellaZoConfig.surfaceFogColorB),
                        rgb -> {
                            WellaZoConfig.surfaceFogColorR = cr(rgb);
                            WellaZoConfig.surfaceFogColorG = cg(rgb);
                            WellaZoConfig.surfaceFogColorB = cb(rgb);
                        }));
                l.add(color("Cave fog color",
                        () -> pack(WellaZoConfig.caveFogColorR, WellaZoConfig.caveFogColorG, WellaZoConfig.caveFogColorB),
                        rgb -> {
                            WellaZoConfig.caveFogColorR = cr(rgb);
                            WellaZoConfig.caveFogColorG = cg(rgb);
                            WellaZoConfig.caveFogColorB = cb(rgb);
                        }));
                break;
            case 1: // Lost Steve: timing + step sound
                // With TICKS_TO_SEC, the allowed 1..3600 s maps to 20..72000 stored ticks; typing
                // 12,5 becomes 12.5 s, 12.5 / 0.05 = 250 ticks.
                l.add(num("Min gap, normal (sec)", () -> WellaZoConfig.wraithNormalMinGapTicks,
                        v -> WellaZoConfig.wraithNormalMinGapTicks = (int) Math.round(v), TICKS_TO_SEC, 1, 3600, 1));
                l.add(num("Average, normal (sec)", () -> WellaZoConfig.wraithNormalAvgTicks,
                        v -> WellaZoConfig.wraithNormalAvgTicks = (int) Math.round(v), TICKS_TO_SEC, 1, 7200, 1));
                l.add(num("Min gap, fog day (sec)", () -> WellaZoConfig.wraithFoggyMinGapTicks,
                        v -> WellaZoConfig.wraithFoggyMinGapTicks = (int) Math.round(v), TICKS_TO_SEC, 1, 1200, 1));
                l.add(num("Average, fog day (sec)", () -> WellaZoConfig.wraithFoggyAvgTicks,
                        v -> WellaZoConfig.wraithFoggyAvgTicks = (int) Math.round(v), TICKS_TO_SEC, 1, 3600, 1));
                // Scale 100 turns a stored 0..1 share into 0..100 % for editing; typing 40 stores
                // 0.4.
                l.add(num("Dash share, fog day (%)", () -> WellaZoConfig.wraithFoggyRunShare,
                        v -> WellaZoConfig.wraithFoggyRunShare = (float) v, 100, 0, 100, 0));
                // Here the minimum is 0.5 s, which is 10 ticks once divided by the scale.
                l.add(num("Standing min stay (sec)", () -> WellaZoConfig.wraithStandingMinLifeTicks,
                        v -> WellaZoConfig.wraithStandingMinLifeTicks = (int) Math.round(v), TICKS_TO_SEC, 0.5, 60, 1));
                l.add(num("Standing max stay (sec)", () -> WellaZoConfig.wraithStandingMaxLifeTicks,
                        v -> WellaZoConfig.wraithStandingMaxLifeTicks = (int) Math.round(v), TICKS_TO_SEC, 0.5, 60, 1));
                l.add(num("Dash min dist. (blocks)", () -> WellaZoConfig.wraithRunningMinDistance,
                        v -> WellaZoConfig.wraithRunningMinDistance = (int) Math.round(v), 1, 5, 100, 0));
                l.add(num("Dash max dist. (blocks)", () -> WellaZoConfig.wraithRunningMaxDistance,
                        v -> WellaZoConfig.wraithRunningMaxDistance = (int) Math.round(v), 1, 5, 100, 0));
                l.add(num("Bump radius (blocks)", () -> WellaZoConfig.wraithBumpRadius,
                        v -> WellaZoConfig.wraithBumpRadius = (int) Math.round(v), 1, 1, 10, 0));
                l.add(num("Step volume (%)", () -> WellaZoConfig.wraithStepVolume,
                        v -> WellaZoConfig.wraithStepVolume = (float) v, 100, 0, 200, 0));
                break;
            case 2: // Foggy day
                l.add(num("Min days between", () -> WellaZoConfig.foggyDayMinIntervalDays,
                        v -> WellaZoConfig.foggyDayMinIntervalDays = (int) Math.round(v), 1, 1, 30, 0));
                l.add(num("Max days between", () -> WellaZoConfig.foggyDayMaxIntervalDays,
                        v -> WellaZoConfig.foggyDayMaxIntervalDays = (int) Math.round(v), 1, 1, 30, 0));
                l.add(num("Min density (%)", () -> WellaZoConfig.foggyDayMinDensity,
                        v -> WellaZoConfig.foggyDayMinDensity = (float) v, 100, 0, 100, 0));
                l.add(num("Max density (%)", () -> WellaZoConfig.foggyDayMaxDensity,
                        v -> WellaZoConfig.foggyDayMaxDensity = (float) v, 100, 0, 100, 0));
                l.add(num("Fade in/out (sec)", () -> WellaZoConfig.foggyDayFadeTicks,
                        v -> WellaZoConfig.foggyDayFadeTicks = (int) Math.round(v), TICKS_TO_SEC, 0, 600, 1));
                break;
            case 3: // Spooky effects
                l.add(toggle("Spooky effects", () -> WellaZoConfig.spookyEffectsEnabled,
                        v -> WellaZoConfig.spookyEffectsEnabled = v));
                l.add(num("Min pause (sec)", () -> WellaZoConfig.spookyMinCooldownTicks,
                        v -> WellaZoConfig.spookyMinCooldownTicks = (int) Math.round(v), TICKS_TO_SEC, 1, 1200, 1));
                l.add(num("Max pause (sec)", () -> WellaZoConfig.spookyMaxCooldownTicks,
                        v -> WellaZoConfig.spookyMaxCooldownTicks = (int) Math.round(v), TICKS_TO_SEC, 1, 1200, 1));
                // Scale 2000 shows a per-tick chance as percent per second; a stored 0.0005
                // displays as 1, and typing 0.01 stores 0.000005.
                l.add(num("Base chance (%/sec)", () -> WellaZoConfig.spookyBaseChance,
                        v -> WellaZoConfig.spookyBaseChance = (float) v, PER_SEC_PERCENT, 0, 100, 2));
                l.add(num("Fog bonus (%/sec)", () -> WellaZoConfig.spookyDensityChanceScale,
                        v -> WellaZoConfig.spookyDensityChanceScale = (float) v, PER_SEC_PERCENT, 0, 100, 2));
                break;
            default: // Torch & music
                l.add(num("Torch min pause (sec)", () -> WellaZoConfig.torchMinCooldownTicks,
                        v -> WellaZoConfig.torchMinCooldownTicks = (int) Math.round(v), TICKS_TO_SEC, 10, 3600, 0));
                // Three decimals because the stored chance is very small; fmt removes trailing
                // zeros, so 0.0005 per tick shows as 1 rather than 1.000.
                l.add(num("Torch chance (%/sec)", () -> WellaZoConfig.torchChance,
                        v -> WellaZoConfig.torchChance = (float) v, PER_SEC_PERCENT, 0, 100, 3));
                l.add(num("Music gap (sec, 0=off)", () -> WellaZoConfig.musicMinIntervalTicks,
                        v -> WellaZoConfig.musicMinIntervalTicks = (int) Math.round(v), TICKS_TO_SEC, 0, 3600, 0));
                break;
        }
        return l;
    }

    /**
     * The numbers passed to sendDebug go into MessageDebugAction unchanged; the client does no
     * permission check for them.
     */
    private List<Entry> debugEntries() {
        List<Entry> l = new ArrayList<>();
        // The server checks operator rights for these actions.
        l.add(button("Lost Steve", () -> "Spawn standing", () -> sendDebug(0)));
        l.add(button("Lost Steve", () -> "Spawn running", () -> sendDebug(1)));
        l.add(button("Foggy day", () -> "Force ON", () -> sendDebug(3)));
        l.add(button("Foggy day", () -> "Force OFF", () -> sendDebug(4)));
        // Client-only (sounds / fog override): local op check instead of the
        // server round-trip.
        l.add(button("Footsteps (local)", () -> "Play footsteps",
                () -> clientDebug(() -> FogHandler.debugTriggerFootsteps(field_146297_k))));
        // The label supplier is re-evaluated after each click by ButtonEntry, so the ON/OFF text
        // follows the flag immediately.
        l.add(button("Fog test (local)",
                () -> "Magenta fog: " + (FogHandler.debugMagentaFog ? "ON" : "OFF"),
                () -> clientDebug(() -> FogHandler.debugMagentaFog = !FogHandler.debugMagentaFog)));
        return l;
    }

    /**
     * Sends one message on WellaZoNetwork.CHANNEL to the server; no reply is awaited here.
     */
    private void sendDebug(int action) {
        WellaZoNetwork.CHANNEL.sendToServer(new MessageDebugAction(action));
    }

    /**
     * Runs the action only when clientIsOp passes; otherwise it posts a chat message to the local
     * player when one exists and does nothing else.
     */
    private void clientDebug(Runnable r) {
        if (!clientIsOp()) {
            if (field_146297_k.field_71439_g != null) {
                field_146297_k.field_71439_g.func_145747_a(new TextComponentString("[WellaZo] Operator permission required."));
            }
            return;
        }
        r.run();
    }

    private boolean clientIsOp() {
        // False when there is no player object, so the padlock shows grey and local debug actions
        // refuse.
        return field_146297_k.field_71439_g != null && field_146297_k.field_71439_g.func_70003_b(2, "");
    }

    // ---- entry factories ----

    private static Entry percentSlider(String label, DoubleSupplier get, DoubleConsumer set) {
        return new PercentSlider(label, get, set);
    }

    private static Entry num(String label, DoubleSupplier get, DoubleConsumer set,
                             double scale, double min, double max, int decimals) {
        return new NumEntry(label, get, set, scale, min, max, decimals);
    }

    private static Entry toggle(String label, BooleanSupplier get, Consumer<Boolean> set) {
        return new ToggleEntry(label, get, set);
    }

    private static Entry color(String label, IntSupplier get, IntConsumer set) {
        return new ColorEntry(label, get, set);
    }

    private static Entry button(String label, Supplier<String> text, Runnable action) {
        return new ButtonEntry(label, text, action);
    }

    // ---- shared helpers ----

    private static int pack(float r, float g, float b) {
        // Each channel is scaled to 0..255, rounded and clamped, so out-of-range floats cannot
        // spill into a neighbouring byte; 0.5 becomes round(127.5) = 128.
        int ri = Math.max(0, Math.min(255, Math.round(r * 255f)));
        int gi = Math.max(0, Math.min(255, Math.round(g * 255f)));
        int bi = Math.max(0, Math.min(255, Math.round(b * 255f)));
        return (ri << 16) | (gi << 8) | bi;
    }

    /**
     * The cr, cg and cb helpers invert pack: 128 yields 128 / 255, about 0.502, so a round trip
     * through the picker keeps the same byte.
     */
    private static float cr(int rgb) { return ((rgb >> 16) & 0xFF) / 255f; }

    private static float cg(int rgb) { return ((rgb >> 8) & 0xFF) / 255f; }

    private static float cb(int rgb) { return (rgb & 0xFF) / 255f; }

    /** Formats an edit value with at most `decimals` places and no trailing zeros. */
    private static String fmt(double v, int decimals) {
        // Uses Locale.ROOT so the decimal separator is always '.', which NumEntry.commit can parse
        // back. Example: fmt(1.50, 2) gives "1.50", then "1.5"; fmt(30.0, 1) gives "30.0", "30.",
        // then "30".
        String s = String.format(Locale.ROOT, "%." + decimals + "f", v);
        // With 0 decimals there is no dot, and stripping is skipped so whole numbers like "100"
        // keep their zeros.
        if (s.indexOf('.') >= 0) {
            s = s.replaceAll("0+$", "");
            if (s.endsWith(".")) {
                s = s.substring(0, s.length() - 1);
            }
        }
        return s;
    }

    private static double clamp(double v, double lo, double hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    // =====================================================================
    // Entries
    // =====================================================================

    private static abstract class Entry {

        /**
         * Shown in bold above the control; a null label draws no text.
         */
        final String label;
        GuiFogMenu host;
        int x, y, w;

        Entry(String label) {
            this.label = label;
        }

        /**
         * Called once per build; subclasses create their widgets in build, so x, y, w and host
         * must be set before it.
         */
        final void init(GuiFogMenu host, int x, int y, int w) {
            this.host = host;
            this.x = x;
            this.y = y;
            this.w = w;
            build();
        }

        abstract void build();

        /**
         * Subclasses call this first, then draw their control at y + 10, below the label line.
         */
        void draw(int mx, int my) {
            if (label != null) {
                host.font().func_78276_b(BOLD + label, x, y, 0x404040);
            }
        }

        /**
         * The return value tells whether the click was used, though the host's loop does not read
         * it.
         */
        boolean mouseClicked(int mx, int my, int btn) {
            return false;
        }

        void mouseDragged(int mx, int my) {
        }

        void mouseReleased() {
        }

        /**
         * Returns true when the key was taken, which stops the host from passing it on to the
         * screen.
         */
        boolean keyTyped(char c, int k) {
            return false;
        }

        void updateTick() {
        }

        /**
         * Default no-op: entries that write through immediately (slider, toggle, buttons) have
         * nothing pending.
         */
        void commit() {
        }
    }

    /** Slider whose value is defined 0..1 (shown as percent); 1% steps. */
    private static class PercentSlider extends Entry {

        final DoubleSupplier get;
        final DoubleConsumer set;
        /**
         * True only between a left-click inside the track and the next mouse release anywhere.
         */
        boolean dragging;
        int sx, sy, sw, sh;

        PercentSlider(String label, DoubleSupplier get, DoubleConsumer set) {
            super(label);
            this.get = get;
            this.set = set;
        }

        @Override
        void build() {
            sx = x;
            sy = y + 10;
            sw = w;
            // The track sits 10 px below the label and spans the full column width.
            sh = 18;
        }

        @Override
        void draw(int mx, int my) {
            super.draw(mx, my);
            double v = clamp(get.getAsDouble(), 0, 1);
            // The 8 px knob travels over sw - 8 pixels, so at 0 it touches the left end and at 1
            // the right end; for sw 178 and value 0.5, hx = sx + 85.
            int hx = sx + (int) Math.round(v * (sw - 8));
            drawSlider(sx, sy, sw, sh, hx);
            // Shows the stored value rounded to whole percent, read from the config every frame.
            host.func_73732_a(host.font(), BOLD + Math.round(v * 100) + "%",
                    sx + sw / 2, sy + 5, 0xFFFFFF);
        }

        @Override
        boolean mouseClicked(int mx, int my, int btn) {
            // Only a left click inside the track starts a drag, and the value jumps to the click
            // point at once.
            if (btn == 0 && mx >= sx && mx < sx + sw && my >= sy && my < sy + sh) {
                dragging = true;
                update(mx);
                return true;
            }
            return false;
        }

        @Override
        void mouseDragged(int mx, int my) {
            if (dragging) {
                update(mx);
            }
        }

        @Override
        void mouseReleased() {
            dragging = false;
        }

        private void update(int mx) {
            // The 4 px offset centres the knob on the cursor: for sw 178, clicking at sx + 89
            // gives 85 / 170 = 0.5. The result is rounded to 0.01 before being stored.
            double t = clamp((mx - sx - 4) / (double) (sw - 8), 0, 1);
            set.accept(Math.round(t * 100.0) / 100.0);
        }
    }

    /**
     * Numeric field (typing). Committed on Enter / losing focus, then the text
     * is overwritten with the stored value.
     */
    private static class NumEntry extends Entry {

        final DoubleSupplier get;
        final DoubleConsumer set;
        final double scale, min, max;
        final int decimals;
        GuiTextField field;
        /**
         * Text last written by commit or build; commit compares against it to tell whether the
         * user edited the field.
         */
        String shown = "";

        NumEntry(String label, DoubleSupplier get, DoubleConsumer set,
                 double scale, double min, double max, int decimals) {
            super(label);
            this.get = get;
            this.set = set;
            this.scale = scale;
            this.min = min;
            this.max = max;
            this.decimals = decimals;
        }

        @Override
        void build() {
            field = new GuiTextField(host.nextId(), host.font(), x, y + 10, w, 18);
            // Allows at most 12 characters of input.
            field.func_146203_f(12);
            // The field shows the stored value times scale, e.g. 600 ticks with scale 0.05 and 1
            // decimal show as "30".
            shown = fmt(get.getAsDouble() * scale, decimals);
            field.func_146180_a(shown);
        }

        @Override
        void draw(int mx, int my) {
            super.draw(mx, my);
            field.func_146194_f();
        }

        @Override
        boolean mouseClicked(int mx, int my, int btn) {
            // Commits only on the transition from focused to unfocused, so a click elsewhere
            // confirms a pending edit.
            boolean was = field.func_146206_l();
            field.func_146192_a(mx, my, btn);
            if (was && !field.func_146206_l()) {
                commit();
            }
            // The host does not read this value, so every entry and the screen's buttons still see
            // the click.
            return false; // never swallow the click, so focus/panel clicks keep working
        }

        @Override
        boolean keyTyped(char c, int k) {
            // An unfocused field leaves the key for other entries and the screen.
            if (!field.func_146206_l()) {
                return false;
            }
            if (k == Keyboard.KEY_RETURN || k == Keyboard.KEY_NUMPADENTER) {
                commit();
                field.func_146195_b(false);
                return true;
            }
            // Control characters (such as backspace) and number characters pass; letters and other
            // symbols are dropped but still reported as consumed while the field has focus.
            if (c < 32 || c == 127 || Character.isDigit(c) || c == '.' || c == ',' || c == '-') {
                field.func_146201_a(c, k);
            }
            return true;
        }

        @Override
        void updateTick() {
            field.func_146178_a();
        }

        @Override
        void commit() {
            String text = field.func_146179_b();
            // Unchanged text is not parsed again, so repeated commits do not shift a value through
            // scale conversion.
            if (!text.equals(shown)) {
                try {
                    // Accepts a comma as decimal separator; the value is clamped in display units,
                    // then divided by scale, so typing 99999 seconds stores 3600 / 0.05 = 72000
                    // ticks.
                    double v = Double.parseDouble(text.trim().replace(',', '.'));
                    set.accept(clamp(v, min, max) / scale);
                } catch (NumberFormatException ignored) {
                    // not a number: leave the stored value untouched
                }
            }
            // Write the (possibly clamped/corrected) value back into the field.
            shown = fmt(get.getAsDouble() * scale, decimals);
            // Re-reading through get also shows what the setter did, such as rounding to whole
            // ticks or a stored value unchanged after invalid text.
            field.func_146180_a(shown);
        }
    }

    private static class ToggleEntry extends Entry {

        final BooleanSupplier get;
        final Consumer<Boolean> set;
        GuiButton button;

        ToggleEntry(String label, BooleanSupplier get, Consumer<Boolean> set) {
            super(label);
            this.get = get;
            this.set = set;
        }

        private String text() {
            return BOLD + (get.getAsBoolean() ? "ON" : "OFF");
        }

        @Override
        void build() {
            // The button text is computed once here and replaced after each click, since it is not
            // refreshed on draw.
            button = new GuiButton(host.nextId(), x, y + 10, w, 18, text());
            host.addButton(button, () -> {
                // Flips the config value by reading it, so the button always follows the stored
                // state even if something else changed it.
                set.accept(!get.getAsBoolean());
                button.field_146126_j = text();
            });
        }
    }

    /** Typed hex box + live swatch + Pick button (opens the color picker GUI). */
    private static class ColorEntry extends Entry {

        final IntSupplier get;
        final IntConsumer set;
        GuiTextField hex;
        String shown = "";

        ColorEntry(String label, IntSupplier get, IntConsumer set) {
            super(label);
            this.get = get;
            this.set = set;
        }

        @Override
        void build() {
            // Layout within the column: an 18 px swatch, a 4 px gap, the hex field, a 4 px gap and
            // a 38 px Pick button at the right; for w 178 the field is 114 px wide.
            final int swW = 18;
            final int pickW = 38;
            hex = new GuiTextField(host.nextId(), host.font(), x + swW + 4, y + 10,
                    w - swW - pickW - 8, 18);
            // Allows at most 7 characters of input.
            hex.func_146203_f(7);
            shown = GuiColorPicker.toHex(get.getAsInt());
            hex.func_146180_a(shown);
            host.addButton(new GuiButton(host.nextId(), x + w - pickW, y + 10, pickW, 18, BOLD + "Pick"),
                    () -> host.openPicker(get.getAsInt(), set));
        }

        @Override
        void draw(int mx, int my) {
            super.draw(mx, my);
            // Outline one pixel around the 18x18 swatch; the swatch reads the config colour every
            // frame and forces full alpha.
            Gui.func_73734_a(x - 1, y + 9, x + 19, y + 29, 0xFF000000);
            Gui.func_73734_a(x, y + 10, x + 18, y + 28, 0xFF000000 | get.getAsInt()); // live swatch
            hex.func_146194_f();
        }

        @Override
        boolean mouseClicked(int mx, int my, int btn) {
            boolean was = hex.func_146206_l();
            hex.func_146192_a(mx, my, btn);
            if (was && !hex.func_146206_l()) {
                commit();
            }
            return false;
        }

        @Override
        boolean keyTyped(char c, int k) {
            if (!hex.func_146206_l()) {
                return false;
            }
            if (k == Keyboard.KEY_RETURN || k == Keyboard.KEY_NUMPADENTER) {
                commit();
                hex.func_146195_b(false);
                return true;
            }
            // Hex input: hex digits, '#' and control keys (otherwise ignore).
            if (c < 32 || c == 127 || c == '#' || Character.digit(c, 16) >= 0) {
                hex.func_146201_a(c, k);
                int rgb = GuiColorPicker.parseHex(hex.func_146179_b());
                // A negative result from parseHex is treated as not yet a valid colour, leaving
                // the stored value as it was.
                if (rgb >= 0) {
                    set.accept(rgb); // live preview
                }
            }
            return true;
        }

        @Override
        void updateTick() {
            hex.func_146178_a();
        }

        @Override
        void commit() {
            int rgb = GuiColorPicker.parseHex(hex.func_146179_b());
            // Writes only when the text parses and differs from what was last shown; invalid or
            // empty text is not stored.
            if (rgb >= 0 && !hex.func_146179_b().equals(shown)) {
                set.accept(rgb);
            }
            // The field is always reset from the config, so invalid text is replaced by the
            // current colour in the format of GuiColorPicker.toHex.
            shown = GuiColorPicker.toHex(get.getAsInt()); // invalid/empty -> back to current color
            hex.func_146180_a(shown);
        }
    }

    private static class ButtonEntry extends Entry {

        final Supplier<String> text;
        final Runnable action;
        GuiButton button;

        ButtonEntry(String label, Supplier<String> text, Runnable action) {
            super(label);
            this.text = text;
            this.action = action;
        }

        @Override
        void build() {
            // The text supplier is read again after the action runs, so labels that report state,
            // such as the fog test toggle, change on the same click.
            button = new GuiButton(host.nextId(), x, y + 10, w, 18, BOLD + text.get());
            host.addButton(button, () -> {
                action.run();
                button.field_146126_j = BOLD + text.get();
            });
        }
    }
}
