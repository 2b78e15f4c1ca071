// Stand-in for Minecraft 1.20.1's Entity: a level, a position and a UUID (plain stand-in of the host).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    private final UUID uuid;
    private Vec3 position = new Vec3(0, 0, 0);

    protected Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    /**
     * Stores the position only; Minecraft also moves the bounding box and block position.
     */
    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public double m_20238_(Vec3 point) {
        return position.m_82557_(point);
    }
}
