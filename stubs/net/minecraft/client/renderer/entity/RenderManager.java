/*
 * Stand-in for Minecraft 1.12.2 (not the game): the renderer of each entity class, and the
 * textures, looked up on the classpath under assets/<domain>/<path>; one that is not there is
 * reported once, as the game does.
 */
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderManager {
    public final Map<Class<? extends Entity>, Render<? extends Entity>> renderers = new HashMap<>();
    /** What the last frame drew: entity, renderer, texture and model. */
    public final List<String> drawn = new ArrayList<>();
    private final Set<ResourceLocation> missing = new HashSet<>();

    @SuppressWarnings("unchecked")
    public void render(Entity entity) {
        Render<Entity> render = (Render<Entity>) renderers.get(entity.getClass());
        if (render != null) render.doRender(entity);
    }

    void bindTexture(ResourceLocation texture) {
        String path = "/assets/" + texture.getResourceDomain() + "/" + texture.getResourcePath();
        if (RenderManager.class.getResource(path) == null && missing.add(texture)) {
            Minecraft.print("missing texture %s", texture);
        }
    }
}
