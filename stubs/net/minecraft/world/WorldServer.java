/* Stand-in for Minecraft 1.12.2 (not the game): the server's world; it advances the shared time. */
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.storage.WorldInfo;

public class WorldServer extends World {
    private final MinecraftServer server;

    public WorldServer(MinecraftServer server, WorldInfo info) {
        super(info, false);
        this.server = server;
    }

    /** Runs on the server thread at its next tick. */
    public void func_152344_a(Runnable task) {
        server.tasks.add(task);
    }

    @Override
    public void tick() {
        info.totalTime++;
        info.worldTime++;
        super.tick();
    }
}
