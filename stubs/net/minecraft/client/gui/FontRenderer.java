/* Stand-in for Minecraft 1.12.2 (not the game): every character is 6 px wide; what a frame draws is noted for a run to read. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    /** The strings (without format codes) and the text fields drawn in the last frame. */
    public final List<String> drawn = new ArrayList<>();
    public final List<GuiTextField> fields = new ArrayList<>();

    public int func_78276_b(String text, int x, int y, int color) {
        drawn.add(text.replaceAll("\u00A7.", ""));
        return x + func_78256_a(text);
    }

    public int func_78256_a(String text) {
        return text.replaceAll("\u00A7.", "").length() * 6;
    }
}
