/* Stand-in for Minecraft 1.12.2 (not the game): a one-line text box; typing appends, backspace removes the last character. */
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

public class GuiTextField extends Gui {
    public final int x, y, width, height;
    private final FontRenderer font;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;

    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void func_146203_f(int length) {
        maxLength = length;
        func_146180_a(text);
    }

    public void func_146180_a(String value) {
        text = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public String func_146179_b() {
        return text;
    }

    public void func_146194_f() {
        font.fields.add(this);
    }

    public boolean func_146206_l() {
        return focused;
    }

    /** Focus follows a click: inside gains it, outside loses it. */
    public boolean func_146192_a(int mouseX, int mouseY, int button) {
        boolean inside = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        func_146195_b(inside);
        return inside;
    }

    public void func_146195_b(boolean focused) {
        this.focused = focused;
    }

    public boolean func_146201_a(char c, int keyCode) {
        if (!focused) return false;
        if (keyCode == Keyboard.KEY_BACK) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
            return true;
        }
        if (c < 32 || c == 127 || c == '\u00A7') return false;
        func_146180_a(text + c);
        return true;
    }

    /** The cursor blinks on this counter in the game; the stand-in draws no cursor. */
    public void func_146178_a() {
    }
}
