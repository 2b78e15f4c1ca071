// Stand-in for Refined Storage 1.12's NetworkNodeManager (small working replacement).
package com.refinedmods.refinedstorage.apiimpl.network;

import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.network.node.INetworkNodeFactory;
import com.refinedmods.refinedstorage.api.network.node.INetworkNodeManager;
import com.refinedmods.refinedstorage.api.network.node.INetworkNodeRegistry;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** The nodes of one level by position; saved and rebuilt through the node registry. */
public class NetworkNodeManager implements INetworkNodeManager {
    private final Level level;
    private final INetworkNodeRegistry registry;
    private final Map<BlockPos, INetworkNode> nodes = new LinkedHashMap<>();

    public NetworkNodeManager(Level level, INetworkNodeRegistry registry) {
        this.level = level;
        this.registry = registry;
    }

    @Nullable
    @Override
    public INetworkNode getNode(BlockPos pos) {
        return nodes.get(pos);
    }

    @Override
    public void setNode(BlockPos pos, INetworkNode node) {
        nodes.put(pos, node);
    }

    @Override
    public void removeNode(BlockPos pos) {
        INetworkNode node = nodes.remove(pos);
        if (node != null && node.getNetwork() != null) {
            node.onDisconnected(node.getNetwork());
        }
    }

    @Override
    public Collection<INetworkNode> all() {
        return Collections.unmodifiableCollection(nodes.values());
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Map.Entry<BlockPos, INetworkNode> entry : nodes.entrySet()) {
            CompoundTag nodeTag = new CompoundTag();
            nodeTag.m_128359_("Id", entry.getValue().getId().toString());
            CompoundTag posTag = new CompoundTag();
            posTag.m_128405_("X", entry.getKey().m_123341_());
            posTag.m_128405_("Y", entry.getKey().m_123342_());
            posTag.m_128405_("Z", entry.getKey().m_123343_());
            nodeTag.m_128365_("Pos", posTag);
            nodeTag.m_128365_("Data", entry.getValue().write(new CompoundTag()));
            list.add(nodeTag);
        }
        tag.m_128365_("Nodes", list);
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        for (BlockPos pos : nodes.keySet().toArray(new BlockPos[0])) {
            removeNode(pos);
        }
        ListTag list = tag.m_128437_("Nodes", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag nodeTag = list.m_128728_(i);
            INetworkNodeFactory factory = registry.get(new ResourceLocation(nodeTag.m_128461_("Id")));
            if (factory == null) {
                continue;
            }
            CompoundTag posTag = nodeTag.m_128469_("Pos");
            BlockPos pos = new BlockPos(posTag.m_128451_("X"), posTag.m_128451_("Y"), posTag.m_128451_("Z"));
            INetworkNode node = factory.create(nodeTag.m_128469_("Data"), level, pos);
            if (node != null) {
                nodes.put(pos, node);
            }
        }
    }
}
