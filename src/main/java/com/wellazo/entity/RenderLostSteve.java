/*
 * Draws every EntityLostSteve with a ModelBiped and one fixed texture from the wellazo domain;
 * func_110775_a returns the same shared ResourceLocation for every entity, so all instances look
 * alike.
 */
package com.wellazo.entity;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;

/**
 * Renders the Lost Steve with a biped model.
 */
public class RenderLostSteve extends RenderLiving<EntityLostSteve> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("wellazo", "textures/entity/lost_steve.png");

    public RenderLostSteve(RenderManager manager) {
        super(manager, new ModelBiped(), 0.5F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityLostSteve entity) {
        return TEXTURE;
    }
}
