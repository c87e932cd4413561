/*
 * The mod entry point wires everything up across three lifecycle events. Pre-init loads the
 * config, the network and the lost_steve entity, plus its renderer and key binding on the client.
 * Init registers the tick and spawner handlers on both sides, then returns early on a server, so
 * the fog rendering, particles, key binding and menu command exist only on the client. Server
 * start resets the foggy-day, Lost Steve and red torch schedules.
 */
package com.wellazo;

import com.wellazo.client.FogMenuKeybind;
import com.wellazo.command.CommandFogMenu;
import com.wellazo.config.WellaZoConfig;
import com.wellazo.entity.EntityLostSteve;
import com.wellazo.entity.LostSteveSpawner;
import com.wellazo.entity.RedTorchSpawner;
import com.wellazo.entity.RenderLostSteve;
import com.wellazo.fog.FogHandler;
import com.wellazo.fog.FogParticles;
import com.wellazo.fog.FoggyDayManager;
import com.wellazo.fog.FoggyDayServerTicker;
import com.wellazo.network.WellaZoNetwork;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;

import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.common.MinecraftForge;

@Mod(
    modid   = WellaZoMod.MODID,
    name    = "WellaZo",
    version = "3.7 - Release"
)
public class WellaZoMod {

    public static final String MODID = "wellazo";

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        WellaZoConfig.init(event.getSuggestedConfigurationFile());
        WellaZoNetwork.init();
        // Network id 0, tracking range 64, update frequency 1, with velocity updates sent.
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "lost_steve"), EntityLostSteve.class,
                "lost_steve", 0, this, 64, 1, true);
        // Rendering and key binding classes exist only on the client, so registering them is gated
        // on side.
        if (event.getSide().isClient()) {
            RenderingRegistry.registerEntityRenderingHandler(EntityLostSteve.class, RenderLostSteve::new);
            FogMenuKeybind.register();
        }
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new FoggyDayServerTicker());
        MinecraftForge.EVENT_BUS.register(new LostSteveSpawner());
        MinecraftForge.EVENT_BUS.register(new RedTorchSpawner());
        // Everything below touches client-only classes and must not run on a dedicated server.
        if (!event.getSide().isClient()) return;

        // FogHandler listens on both the Forge bus (render/sound events) and the FML bus (ticks).
        FogHandler clientHandler = new FogHandler();
        MinecraftForge.EVENT_BUS.register(clientHandler);
        FMLCommonHandler.instance().bus().register(clientHandler);
        MinecraftForge.EVENT_BUS.register(new FogParticles());
        MinecraftForge.EVENT_BUS.register(new FogMenuKeybind());

        // Registered as a client-side command, so it runs locally rather than being sent to the
        // server.
        ClientCommandHandler.instance.func_71560_a(new CommandFogMenu());
    }

    /** Each world begins with fresh foggy-day, Lost Steve and red torch schedules. */
    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // Runs on every server start, which includes the integrated server of each singleplayer
        // world that is opened.
        FoggyDayManager.reset();
        LostSteveSpawner.reset();
        RedTorchSpawner.reset();
    }

}
