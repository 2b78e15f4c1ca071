// Stand-in for Minecraft 1.20.1's Items: air and the vanilla items the mod, the example and the tests
// name (plain stand-in of the host).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item f_41852_ = register("air");
    public static final Item f_42517_ = register("book");
    public static final Item f_42516_ = register("paper");
    public static final Item f_42522_ = register("compass");
    public static final Item f_42524_ = register("clock");
    public static final Item f_42573_ = register("filled_map");
    public static final Item f_42614_ = register("writable_book");
    /**
     * These are plain Items in this stub, not BlockItems as in the game, so Block.m_5456_ never
     * resolves a block to them.
     */
    public static final Item f_41960_ = register("crafting_table");
    public static final Item f_42584_ = register("ender_pearl");
    public static final Item f_41978_ = register("redstone_torch");
    public static final Item f_42127_ = register("barrier");
    public static final Item f_42183_ = register("glass_pane");
    public static final Item f_42155_ = register("hopper");
    public static final Item f_42162_ = register("dropper");
    public static final Item f_42406_ = register("bread");
    public static final Item f_42594_ = register("cobblestone");
    public static final Item f_42416_ = register("iron_ingot");
    public static final Item f_42647_ = register("oak_planks");
    public static final Item f_42398_ = register("stick");
    public static final Item f_42415_ = register("diamond");

    private Items() {
    }

    private static Item register(String path) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.register(ForgeRegistries.ITEMS, new ResourceLocation("minecraft", path), item);
        return item;
    }
}
