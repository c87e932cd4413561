/* Stand-in for Forge 14.23 (not Forge): the factory is called at once to make the class's renderer. */
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

public class RenderingRegistry {
    public static <T extends Entity> void registerEntityRenderingHandler(Class<T> entityClass, IRenderFactory<? super T> factory) {
        RenderManager manager = Minecraft.func_71410_x().renderManager;
        manager.renderers.put(entityClass, factory.createRenderFor(manager));
    }
}
