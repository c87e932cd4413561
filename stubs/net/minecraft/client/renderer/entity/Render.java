/* Stand-in for Minecraft 1.12.2 (not the game): draws an entity by binding its texture and noting the draw. */
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
    protected final RenderManager renderManager;

    protected Render(RenderManager renderManager) {
        this.renderManager = renderManager;
    }

    protected abstract ResourceLocation func_110775_a(T entity);

    public void doRender(T entity) {
        ResourceLocation texture = func_110775_a(entity);
        renderManager.bindTexture(texture);
        renderManager.drawn.add(entity.getClass().getSimpleName() + " by " + describe() + " with " + texture);
    }

    protected String describe() {
        return getClass().getSimpleName();
    }
}
