// Stand-in for Forge 47's FMLEnvironment (plain stand-in of the host): the physical side this process plays.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }
}
