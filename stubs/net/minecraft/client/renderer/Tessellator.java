/* Stand-in for Minecraft 1.12.2 (not the game): nothing is drawn; each draw's vertices are kept for the frame. */
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();
    /** The vertices of each draw in the last frame. */
    public final List<List<double[]>> draws = new ArrayList<>();

    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    public BufferBuilder func_178180_c() {
        return buffer;
    }

    public void func_78381_a() {
        draws.add(buffer.vertices);
    }
}
