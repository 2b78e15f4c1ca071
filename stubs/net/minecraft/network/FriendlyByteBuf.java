// Stand-in for Minecraft 1.20.1's FriendlyByteBuf over a netty ByteBuf (plain stand-in of the host).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public int readableBytes() {
        return source.readableBytes();
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) {
            source.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = source.readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) {
                throw new IllegalStateException("VarInt too big");
            }
        } while ((b & 128) != 0);
        return value;
    }

    public FriendlyByteBuf m_130070_(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        byte[] bytes = new byte[m_130242_()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf m_130068_(Enum<?> value) {
        return m_130130_(value.ordinal());
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[m_130242_()];
    }

    /**
     * Writes x, y and z as three ints; Minecraft packs the position into one long.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        source.writeInt(pos.m_123341_());
        source.writeInt(pos.m_123342_());
        source.writeInt(pos.m_123343_());
        return this;
    }

    public BlockPos m_130135_() {
        return new BlockPos(source.readInt(), source.readInt(), source.readInt());
    }

    /**
     * Marks null with a leading boolean; Minecraft writes no flag and uses a zero tag-type byte
     * for null.
     */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        writeBoolean(tag != null);
        if (tag != null) {
            try (DataOutputStream out = new DataOutputStream(new ByteBufOutputStream(source))) {
                tag.write(out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return this;
    }

    public CompoundTag m_130260_() {
        if (!readBoolean()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new ByteBufInputStream(source))) {
            return CompoundTag.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Written as a saved stack, so the item, its count and its tag arrive. */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        // Sends the whole saved stack and a VarInt count; Minecraft writes the item's registry id,
        // the count as one byte, then only the tag.
        writeBoolean(!stack.m_41619_());
        if (!stack.m_41619_()) {
            m_130079_(stack.m_41739_(new CompoundTag()));
            m_130130_(stack.m_41613_());
        }
        return this;
    }

    public ItemStack m_130267_() {
        if (!readBoolean()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = ItemStack.m_41712_(m_130260_());
        stack.m_41764_(m_130242_());
        return stack;
    }
}
