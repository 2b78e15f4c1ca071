// Stand-in for Minecraft 1.20.1's Tag: the tags that hold other values (plain stand-in of the host).
package net.minecraft.nbt;

public interface Tag {
    Tag m_6426_();
}
