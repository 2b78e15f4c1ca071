// Stand-in for Forge 47's FMLClientSetupEvent (plain stand-in of the host).
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
