/*
 * The colour picker that the Fog Menu's Pick buttons open. Red, green and blue sliders from 0 to
 * 255 follow clicks and drags, and a swatch shows the chosen colour with its hex. Done hands the
 * colour to onApply and returns to the parent screen; Cancel and Escape return without applying
 * anything. toHex and parseHex define the "#RRGGBB" text that the menu's hex fields use as well.
 */
package com.wellazo.gui;

import java.io.IOException;
import java.util.Locale;
import java.util.function.IntConsumer;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Keyboard;

public class GuiColorPicker extends GuiScreen {

    private static final String[] CHANNELS = {"R", "G", "B"};

    /** Screen handed back to func_147108_a by Done, Cancel and Escape. */
    private final GuiScreen parent;
    private final IntConsumer onApply;
    private GuiButton done;
    /** The chosen colour's channels, each 0..255, in the order red, green, blue. */
    private final int[] channel = new int[3];
    /** Index of the slider being dragged; -1 from a mouse release to the next press on a slider. */
    private int dragging = -1;

    /** Recomputed in func_73866_w_, like the Fog Menu's panel. */
    private int panelLeft, panelTop, panelW, panelH;
    private int sliderX, sliderW;

    public GuiColorPicker(GuiScreen parent, int rgb, IntConsumer onApply) {
        this.parent = parent;
        this.onApply = onApply;
        channel[0] = (rgb >> 16) & 0xFF;
        channel[1] = (rgb >> 8) & 0xFF;
        channel[2] = rgb & 0xFF;
    }

    // ---- hex text ----

    /** "#RRGGBB", upper case. */
    public static String toHex(int rgb) {
        return String.format(Locale.ROOT, "#%06X", rgb & 0xFFFFFF);
    }

    /**
     * The colour of a complete "#RRGGBB" or "RRGGBB" text in either case; -1 for anything else,
     * such as partial or empty text.
     */
    public static int parseHex(String text) {
        String digits = text.startsWith("#") ? text.substring(1) : text;
        if (digits.length() != 6) {
            return -1;
        }
        int rgb = 0;
        for (int i = 0; i < 6; i++) {
            int d = Character.digit(digits.charAt(i), 16);
            if (d < 0) {
                return -1;
            }
            rgb = (rgb << 4) | d;
        }
        return rgb;
    }

    private int color() {
        return (channel[0] << 16) | (channel[1] << 8) | channel[2];
    }

    // ---- screen lifecycle ----

    @Override
    public void func_73866_w_() {
        // A centred panel of at most 220x150; the sliders span it right of their channel letter.
        panelW = Math.min(field_146294_l - 16, 220);
        panelH = Math.min(field_146295_m - 16, 150);
        panelLeft = (field_146294_l - panelW) / 2;
        panelTop = (field_146295_m - panelH) / 2;
        sliderX = panelLeft + 20;
        sliderW = panelW - 28;
        int fy = panelTop + panelH - 24;
        done = new GuiButton(0, panelLeft + panelW - 8 - 56, fy, 56, 20, GuiFogMenu.BOLD + "Done");
        field_146292_n.add(done);
        field_146292_n.add(new GuiButton(1, panelLeft + panelW - 8 - 56 - 4 - 56, fy, 56, 20,
                GuiFogMenu.BOLD + "Cancel"));
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    private int sliderY(int i) {
        return panelTop + 26 + i * 22;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        GuiFogMenu.drawPanel(panelLeft, panelTop, panelW, panelH);
        String title = GuiFogMenu.BOLD + "Pick a color";
        field_146289_q.func_78276_b(title, panelLeft + (panelW - field_146289_q.func_78256_a(title)) / 2,
                panelTop + 9, 0x404040);
        for (int i = 0; i < 3; i++) {
            // Track, then a knob that travels over sliderW - 8 pixels, as in the Fog Menu's slider.
            int sy = sliderY(i);
            int hx = sliderX + Math.round(channel[i] / 255f * (sliderW - 8));
            field_146289_q.func_78276_b(GuiFogMenu.BOLD + CHANNELS[i], panelLeft + 8, sy + 4, 0x404040);
            GuiFogMenu.drawSlider(sliderX, sy, sliderW, 16, hx);
            func_73732_a(field_146289_q, GuiFogMenu.BOLD + channel[i], sliderX + sliderW / 2, sy + 4, 0xFFFFFF);
        }
        // Swatch of the chosen colour with its hex, left of the footer buttons.
        int fy = panelTop + panelH - 24;
        Gui.func_73734_a(panelLeft + 7, fy - 1, panelLeft + 29, fy + 21, 0xFF000000);
        Gui.func_73734_a(panelLeft + 8, fy, panelLeft + 28, fy + 20, 0xFF000000 | color());
        field_146289_q.func_78276_b(GuiFogMenu.BOLD + toHex(color()), panelLeft + 34, fy + 6, 0x404040);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    // ---- input ----

    @Override
    protected void func_146284_a(GuiButton button) {
        // Both buttons go back to the parent; only Done applies the colour.
        if (button == done) {
            onApply.accept(color());
        }
        field_146297_k.func_147108_a(parent);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // A left click on a track starts a drag and moves that channel to the click at once.
        for (int i = 0; i < 3; i++) {
            int sy = sliderY(i);
            if (mouseButton == 0 && mouseX >= sliderX && mouseX < sliderX + sliderW && mouseY >= sy && mouseY < sy + 16) {
                dragging = i;
                update(mouseX);
            }
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        if (dragging >= 0) {
            update(mouseX);
        }
        super.func_146273_a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        dragging = -1;
        super.func_146286_b(mouseX, mouseY, state);
    }

    private void update(int mouseX) {
        // The 4 px offset centres the knob on the cursor.
        double t = Math.max(0, Math.min(1, (mouseX - sliderX - 4) / (double) (sliderW - 8)));
        channel[dragging] = (int) Math.round(t * 255);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Escape acts as Cancel: back to the menu, not out of it.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            field_146297_k.func_147108_a(parent);
        }
    }
}
