/* Stand-in for Forge 14.23 (not Forge): the mods' entity kinds, by class; the game tracks these to its clients. */
package net.minecraftforge.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class EntityRegistry {
    private static final Map<Class<? extends Entity>, ResourceLocation> names = new HashMap<>();

    public static void registerModEntity(ResourceLocation name, Class<? extends Entity> entityClass, String entityName, int id,
                                         Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        names.put(entityClass, name);
    }

    public static boolean isRegistered(Class<? extends Entity> entityClass) {
        return names.containsKey(entityClass);
    }

    /** The registered name, or the class name for the game's own entities. */
    public static String nameOf(Entity entity) {
        ResourceLocation name = names.get(entity.getClass());
        return name != null ? name.toString() : entity.getClass().getSimpleName();
    }
}
