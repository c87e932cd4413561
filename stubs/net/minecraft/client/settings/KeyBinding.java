/* Stand-in for Minecraft 1.12.2 (not the game): a named key; each press is taken once by isPressed. */
package net.minecraft.client.settings;

public class KeyBinding {
    private final String description, category;
    public int keyCode;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }

    public String getKeyDescription() {
        return description;
    }

    public String getKeyCategory() {
        return category;
    }

    public void press() {
        pressTime++;
    }

    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }
}
