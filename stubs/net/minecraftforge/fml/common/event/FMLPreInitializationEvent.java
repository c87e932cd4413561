/* Stand-in for Forge 14.23 (not Forge). */
package net.minecraftforge.fml.common.event;

import java.io.File;

import net.minecraftforge.fml.relauncher.Side;

public class FMLPreInitializationEvent extends FMLStateEvent {
    private final File configFile;

    /** configFile is config/<modid>.cfg under the game's folder. */
    public FMLPreInitializationEvent(Side side, File configFile) {
        super(side);
        this.configFile = configFile;
    }

    public File getSuggestedConfigurationFile() {
        return configFile;
    }
}
