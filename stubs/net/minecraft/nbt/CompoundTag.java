// Stand-in for Minecraft 1.20.1's CompoundTag (plain stand-in of the host). Values are kept as Java
// objects; write/read give the binary form that FriendlyByteBuf carries.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Number value ? value.intValue() : 0;
    }

    public void m_128344_(String key, byte value) {
        values.put(key, value);
    }

    public byte m_128445_(String key) {
        return values.get(key) instanceof Number value ? value.byteValue() : 0;
    }

    public Tag m_128365_(String key, Tag value) {
        values.put(key, value);
        // Returns the tag just stored; the game returns the tag it replaced, or null.
        return value;
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /** The type is Minecraft's tag type id; lists here hold compound tags (type 10). */
    public ListTag m_128437_(String key, int type) {
        // The type is ignored here; the game gives an empty list when a non-empty stored list
        // holds another type.
        return values.get(key) instanceof ListTag list ? list : new ListTag();
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.m_6426_() : value));
        return copy;
    }

    /**
     * This count-then-lettered-values layout is not the game's NBT binary form, which writes type
     * id, name and payload per entry and ends with an end tag.
     */
    public void write(DataOutput out) throws IOException {
        out.writeInt(values.size());
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            out.writeUTF(entry.getKey());
            writeValue(out, entry.getValue());
        }
    }

    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            tag.values.put(in.readUTF(), readValue(in));
        }
        return tag;
    }

    private static void writeValue(DataOutput out, Object value) throws IOException {
        if (value instanceof String s) {
            out.writeByte('S');
            out.writeUTF(s);
        } else if (value instanceof Integer i) {
            out.writeByte('I');
            out.writeInt(i);
        } else if (value instanceof Byte b) {
            out.writeByte('B');
            out.writeByte(b);
        } else if (value instanceof CompoundTag c) {
            out.writeByte('C');
            c.write(out);
        } else if (value instanceof ListTag list) {
            out.writeByte('T');
            out.writeInt(list.size());
            for (Tag element : list) {
                writeValue(out, element);
            }
        } else {
            throw new IOException("Unsupported tag value " + value);
        }
    }

    private static Object readValue(DataInput in) throws IOException {
        return switch (in.readByte()) {
            case 'S' -> in.readUTF();
            case 'I' -> in.readInt();
            case 'B' -> in.readByte();
            case 'C' -> read(in);
            case 'T' -> {
                ListTag list = new ListTag();
                int size = in.readInt();
                for (int i = 0; i < size; i++) {
                    list.add((Tag) readValue(in));
                }
                yield list;
            }
            default -> throw new IOException("Unknown tag type");
        };
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tag.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
