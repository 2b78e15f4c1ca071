// Stand-in for Minecraft 1.20.1's Blocks: air and the redstone block that powers its
// neighbours (plain stand-in of the host).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block f_50016_ = register("air");
    public static final Block f_50330_ = register("redstone_block");

    private Blocks() {
    }

    private static Block register(String path) {
        Block block = new Block(BlockBehaviour.Properties.m_284310_());
        // Plain Block here; in Minecraft redstone_block is a PoweredBlock.
        ForgeRegistries.register(ForgeRegistries.BLOCKS, new ResourceLocation("minecraft", path), block);
        return block;
    }
}
