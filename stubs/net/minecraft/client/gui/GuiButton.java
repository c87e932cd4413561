/* Stand-in for Minecraft 1.12.2 (not the game): a button with a label. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    public final int x, y, width, height;
    public String field_146126_j;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.field_146126_j = text;
    }

    /**
     * Ignores enabled and visible, which the game's press check requires.
     */
    public boolean contains(int mouseX, int mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void draw(Minecraft mc) {
        func_73732_a(mc.fontRenderer, field_146126_j, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }
}
