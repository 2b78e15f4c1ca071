// Stand-in for MineColonies' ColonyManager, colony and request system, all public for reflection.
package com.minecolonies.core.colony;

import com.minecolonies.api.colony.IColony;
import com.minecolonies.api.colony.IColonyManager;
import com.minecolonies.api.colony.requestsystem.request.IRequest;
import com.minecolonies.api.colony.requestsystem.request.RequestState;
import com.minecolonies.api.colony.requestsystem.requestable.IRequestable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class ColonyManager implements IColonyManager {
    public static final ColonyManager INSTANCE = new ColonyManager();

    private final List<IColony> colonies = new ArrayList<>();
    private final Map<ResourceKey<Level>, Integer> lastIds = new HashMap<>();

    @Override
    public synchronized IColony createColony(Level level, String name, BlockPos center) {
        int id = lastIds.merge(level.m_46472_(), 1, Integer::sum);
        IColony colony = new Colony(id, name, center, level, new RequestManager());
        colonies.add(colony);
        return colony;
    }

    @Override
    public synchronized void clear() {
        colonies.clear();
        lastIds.clear();
    }

    public synchronized IColony getColonyByWorld(int id, Level level) {
        return getColonies(level).stream().filter(colony -> colony.getID() == id).findFirst().orElse(null);
    }

    public synchronized List<IColony> getColonies(Level level) {
        return colonies.stream().filter(colony -> colony.getWorld().m_46472_().equals(level.m_46472_())).toList();
    }

    public synchronized IColony getClosestColony(Level level, BlockPos pos) {
        return getColonies(level).stream()
                .min(Comparator.comparingDouble(colony -> colony.getCenter().m_123331_(pos))).orElse(null);
    }

    /** A colony claims 4 chunks around its centre's chunk. */
    public synchronized IColony getColonyByPosFromWorld(Level level, BlockPos pos) {
        // This stub takes a fixed square of chunks within 4 of the centre's chunk and returns the
        // first colony created. MineColonies instead reads which colony claimed the chunk itself.
        return getColonies(level).stream()
                .filter(colony -> Math.abs((pos.m_123341_() >> 4) - (colony.getCenter().m_123341_() >> 4)) <= 4
                        && Math.abs((pos.m_123343_() >> 4) - (colony.getCenter().m_123343_() >> 4)) <= 4)
                .findFirst().orElse(null);
    }

    /** Its components are named as MineColonies' getters. */
    public record Colony(int getID, String getName, BlockPos getCenter, Level getWorld, RequestManager getRequestManager)
            implements IColony {
        @Override
        public <R extends IRequestable> IRequest<R> addRequest(R requestable, RequestState state) {
            Request<R> request = new Request<>(requestable, state);
            getRequestManager.identities.put(getRequestManager.identities.size(), request);
            return request;
        }
    }

    /** Also its own data store manager and request identities store. */
    public static final class RequestManager {
        private final Map<Integer, IRequest<?>> identities = new LinkedHashMap<>();

        public RequestManager getDataStoreManager() {
            return this;
        }

        public RequestManager getRequestIdentitiesDataStore() {
            return this;
        }

        public Map<Integer, IRequest<?>> getIdentities() {
            return Collections.unmodifiableMap(identities);
        }
    }

    public static final class Request<R extends IRequestable> implements IRequest<R> {
        private final R requestable;
        private volatile RequestState state;

        public Request(R requestable, RequestState state) {
            this.requestable = requestable;
            this.state = state;
        }

        @Override
        public RequestState getState() {
            return state;
        }

        @Override
        public void setState(RequestState state) {
            this.state = state;
        }

        @Override
        public R getRequest() {
            return requestable;
        }
    }
}
