/* Stand-in for LWJGL 2's OpenGL binding (a renderer; not the real one): it records the capabilities and fog it is given. */
package org.lwjgl.opengl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GL11 {
    public static final int GL_QUADS = 7, GL_FOG = 2912, GL_FOG_MODE = 2917, GL_FOG_DENSITY = 2914,
            GL_EXP2 = 2049, GL_LINEAR = 9729, GL_LIGHTING = 2896, GL_CULL_FACE = 2884,
            GL_ALPHA_TEST = 3008, GL_BLEND = 3042, GL_TEXTURE_2D = 3553, GL_SRC_ALPHA = 770,
            GL_ONE_MINUS_SRC_ALPHA = 771;

    private static final Set<Integer> enabled = new HashSet<>();
    /** Fog parameters by name (GL_FOG_MODE, GL_FOG_DENSITY). */
    public static final Map<Integer, Float> fog = new HashMap<>();

    public static void glEnable(int cap) {
        enabled.add(cap);
    }

    public static void glDisable(int cap) {
        enabled.remove(cap);
    }

    public static boolean glIsEnabled(int cap) {
        return enabled.contains(cap);
    }

    public static void glFogi(int name, int value) {
        fog.put(name, (float) value);
    }

    public static void glFogf(int name, float value) {
        fog.put(name, value);
    }
}
