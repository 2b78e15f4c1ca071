// Stand-in for Refined Storage 1.12's INetworkNodeRegistry.
package com.refinedmods.refinedstorage.api.network.node;

import net.minecraft.resources.ResourceLocation;

public interface INetworkNodeRegistry {
    void add(ResourceLocation id, INetworkNodeFactory factory);

    INetworkNodeFactory get(ResourceLocation id);
}
