/*
 * Stand-in for Minecraft 1.12.2 (not the game): the client's world. Entities that the server world
 * spawns of a registered kind get a client copy here that follows the server's position each tick,
 * as the game's entity tracking does.
 */
package net.minecraft.client.multiplayer;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.fml.common.registry.EntityRegistry;

public class WorldClient extends World {
    private final Map<Entity, Entity> copies = new IdentityHashMap<>();

    public WorldClient(WorldInfo info) {
        super(info, true);
    }

    public void track(World server) {
        for (Entity e : server.field_72996_f) {
            if (e instanceof EntityPlayer || !EntityRegistry.isRegistered(e.getClass()) || copies.containsKey(e)) continue;
            try {
                Entity copy = e.getClass().getConstructor(World.class).newInstance(this);
                copies.put(e, copy);
                field_72996_f.add(copy);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
        copies.entrySet().removeIf(c -> {
            Entity from = c.getKey(), to = c.getValue();
            to.func_70107_b(from.field_70165_t, from.field_70163_u, from.field_70161_v);
            to.field_70177_z = from.field_70177_z;
            to.field_70128_L = !server.field_72996_f.contains(from);
            return to.field_70128_L;
        });
    }
}
