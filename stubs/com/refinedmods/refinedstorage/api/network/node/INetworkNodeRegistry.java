// Stand-in for Refined Storage 1.12's INetworkNodeRegistry (small working replacement).
package com.refinedmods.refinedstorage.api.network.node;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/** Node factories by node id. */
public interface INetworkNodeRegistry {
    /** Registers (or replaces) the factory for the id. */
    void add(ResourceLocation id, INetworkNodeFactory factory);

    @Nullable
    INetworkNodeFactory get(ResourceLocation id);
}
