/* Stand-in for LWJGL 2's keyboard (a device; not the real one): key codes and key names. */
package org.lwjgl.input;

public class Keyboard {
    public static final int KEY_NONE = 0, KEY_ESCAPE = 1, KEY_BACK = 14, KEY_RETURN = 28, KEY_NUMPADENTER = 156;
    private static final String[] ROWS = {"1234567890", "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};
    private static final int[] ROW_START = {2, 16, 30, 44};

    /** Key repeat is a setting of the device; the stand-in sends each key once. */
    public static void enableRepeatEvents(boolean enable) {
    }

    /** The code of a key name (a letter, a digit, ESCAPE, BACK or RETURN); KEY_NONE for any other. */
    public static int getKeyIndex(String name) {
        switch (name) {
            case "ESCAPE": return KEY_ESCAPE;
            case "BACK": return KEY_BACK;
            case "RETURN": return KEY_RETURN;
            default:
                for (int r = 0; r < ROWS.length; r++) {
                    int i = name.length() == 1 ? ROWS[r].indexOf(name) : -1;
                    if (i >= 0) return ROW_START[r] + i;
                }
                return KEY_NONE;
        }
    }
}
