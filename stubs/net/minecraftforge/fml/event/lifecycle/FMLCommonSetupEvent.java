// Stand-in for Forge 47's FMLCommonSetupEvent (plain stand-in of the host).
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
