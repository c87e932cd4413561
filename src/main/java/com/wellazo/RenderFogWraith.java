/*
 * Draws living entities as a standard biped model with a single fixed texture, so every entity
 * this renderer handles looks the same.
 */
package com.wellazo;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderFogWraith extends RenderLiving {

    private static final ResourceLocation TEXTURE =
        new ResourceLocation("wellazo", "textures/entity/wraith.png");

    public RenderFogWraith(RenderManager manager) {
        // The final argument is the shadow size passed to RenderLiving.
        super(manager, new ModelBiped(), 0.5f);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        // The entity argument is ignored, so all instances share this texture.
        return TEXTURE;
    }
}
