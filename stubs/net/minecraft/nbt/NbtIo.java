// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtIo {
    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        writePayload(tag, out);
    }

    public static CompoundTag m_128928_(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type != 10) throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        return (CompoundTag) readPayload(type, in, 0);
    }

    private static void writePayload(Tag tag, DataOutput out) throws IOException {
        if (tag instanceof CompoundTag compound) {
            for (String key : compound.m_128431_()) {
                Tag child = compound.m_128423_(key);
                out.writeByte(child.m_7060_());
                out.writeUTF(key);
                writePayload(child, out);
            }
            out.writeByte(0);
        } else if (tag instanceof ListTag list) {
            out.writeByte(list.isEmpty() ? 0 : list.get(0).m_7060_());
            out.writeInt(list.size());
            for (Tag child : list) writePayload(child, out);
        } else {
            Object v = ((CompoundTag.Value) tag).value;
            // Tag types 7 (byte array) and 12 (long array), which the game reads and writes, are
            // not handled here and throw IOException; readPayload does the same.
            switch (tag.m_7060_()) {
                case 1 -> out.writeByte((Byte) v);
                case 2 -> out.writeShort((Short) v);
                case 3 -> out.writeInt((Integer) v);
                case 4 -> out.writeLong((Long) v);
                case 5 -> out.writeFloat((Float) v);
                case 6 -> out.writeDouble((Double) v);
                case 8 -> out.writeUTF((String) v);
                case 11 -> {
                    int[] a = (int[]) v;
                    out.writeInt(a.length);
                    for (int i : a) out.writeInt(i);
                }
                default -> throw new IOException("Unsupported tag type " + tag.m_7060_());
            }
        }
    }

    private static Tag readPayload(byte type, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("Tried to read NBT tag with too high complexity");
        switch (type) {
            case 10 -> {
                CompoundTag compound = new CompoundTag();
                byte childType;
                while ((childType = in.readByte()) != 0) {
                    String key = in.readUTF();
                    compound.m_128365_(key, readPayload(childType, in, depth + 1));
                }
                return compound;
            }
            case 9 -> {
                byte elementType = in.readByte();
                int size = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < size; i++) list.add(readPayload(elementType, in, depth + 1));
                return list;
            }
            case 1 -> { return new CompoundTag.Value(1, in.readByte()); }
            case 2 -> { return new CompoundTag.Value(2, in.readShort()); }
            case 3 -> { return new CompoundTag.Value(3, in.readInt()); }
            case 4 -> { return new CompoundTag.Value(4, in.readLong()); }
            case 5 -> { return new CompoundTag.Value(5, in.readFloat()); }
            case 6 -> { return new CompoundTag.Value(6, in.readDouble()); }
            case 8 -> { return new CompoundTag.Value(8, in.readUTF()); }
            case 11 -> {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new CompoundTag.Value(11, a);
            }
            default -> throw new IOException("Unsupported tag type " + type);
        }
    }
}
