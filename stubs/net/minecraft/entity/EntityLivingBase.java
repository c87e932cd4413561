/* Stand-in for Minecraft 1.12.2 (not the game): a living entity, moved by its motion in each update. */
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    public float field_70759_as;
    private final Map<IAttribute, Double> attributes = new HashMap<>();

    public EntityLivingBase(World world) {
        super(world);
        func_110147_ax();
    }

    protected void func_110147_ax() {
        attributes.put(SharedMonsterAttributes.field_111263_d, 0.7D);
    }

    /** The attribute's base value, or null when the entity has no such attribute. */
    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return attributes.containsKey(attribute) ? value -> attributes.put(attribute, value) : null;
    }

    /**
     * Moves by the motion and falls while in the air. A horizontal move that would put the feet in a
     * solid block is refused; falling into a solid block lands on top of it, rising into one is
     * refused. There are no other collisions in the stand-in.
     */
    public void func_70636_d() {
        double x = field_70165_t + field_70159_w, y = field_70163_u + field_70181_x, z = field_70161_v + field_70179_y;
        if (solid(new BlockPos(x, field_70163_u, z))) {
            x = field_70165_t;
            z = field_70161_v;
        }
        BlockPos feet = new BlockPos(x, y, z);
        if (solid(feet)) y = field_70181_x <= 0 ? feet.y + 1 : field_70163_u;
        func_70107_b(x, y, z);
        field_70122_E = solid(new BlockPos(field_70165_t, field_70163_u - 0.01D, field_70161_v));
        field_70181_x = field_70122_E ? Math.max(0.0D, field_70181_x) : field_70181_x - 0.08D;
    }

    private boolean solid(BlockPos pos) {
        return field_70170_p.func_180495_p(pos).func_185904_a().solid;
    }
}
