/* Stand-in for Minecraft 1.12.2 (not the game): draws a living entity with its model. */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.EntityLivingBase;

public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T> {
    protected final ModelBase mainModel;

    public RenderLivingBase(RenderManager renderManager, ModelBase model, float shadowSize) {
        super(renderManager);
        this.mainModel = model;
    }

    @Override
    protected String describe() {
        return super.describe() + " as " + mainModel.getClass().getSimpleName();
    }
}
