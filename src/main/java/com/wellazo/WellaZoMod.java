package com.wellazo;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;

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
    public void init(FMLInitializationEvent event) {
        // FogHandler listens on both the Forge bus (render/sound events) and the FML bus (ticks).
        FogHandler clientHandler = new FogHandler();
        MinecraftForge.EVENT_BUS.register(clientHandler);
        FMLCommonHandler.instance().bus().register(clientHandler);

        RenderingRegistry.registerEntityRenderingHandler(EntityFogWraith.class, new RenderFogWraith());
        ClientCommandHandler.instance.func_71560_a(new FogCommand());
    }

}
