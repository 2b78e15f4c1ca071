// Stand-in for Minecraft 1.20.1's Item (plain stand-in of the host). An item's name resolves
// through the lang files, falling back to its registry path in title case.
package net.minecraft.world.item;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public Item(Properties properties) {
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    ResourceLocation registryName() {
        ResourceLocation name = ForgeRegistries.ITEMS.getKey(this);
        return name != null ? name : new ResourceLocation("unregistered");
    }

    public String m_5524_() {
        ResourceLocation name = registryName();
        return "item." + name.m_135827_() + "." + name.m_135815_();
    }

    public Component m_7626_(ItemStack stack) {
        String titleCase = Arrays.stream(registryName().m_135815_().split("_"))
                .map(word -> word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" "));
        // The game's getName gives a plain translatable name with no fallback; this stub falls
        // back to the title-cased path, so iron_ingot reads Iron Ingot.
        return Component.m_264568_(m_5524_(), titleCase);
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public static class Properties {
    }
}
