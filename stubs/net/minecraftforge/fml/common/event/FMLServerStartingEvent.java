/* Stand-in for Forge 14.23 (not Forge): a world's server is starting. */
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.relauncher.Side;

public class FMLServerStartingEvent extends FMLStateEvent {
    public FMLServerStartingEvent() {
        super(Side.SERVER);
    }
}
