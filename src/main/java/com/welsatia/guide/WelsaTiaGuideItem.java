package com.welsatia.guide;

import com.welsatia.client.guide.GuideBookClient;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * Opens the guide at its first chapter; the screen is reached through DistExecutor so a dedicated
 * server never loads client classes.
 */
public class WelsaTiaGuideItem extends Item {
    public WelsaTiaGuideItem() {
        super(new Item.Properties());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (level.m_5776_()) {
            // The nested suppliers keep GuideBookClient from loading on a dedicated server.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> GuideBookClient.open(null, GuideChapter.INTRO));
        }
        // Both sides return the held stack; only the client opens the book.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }
}
