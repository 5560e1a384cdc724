// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override
    public byte m_7060_() {
        return 9;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.list.add(t.m_6426_());
        return copy;
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public Tag set(int index, Tag tag) {
        return list.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        // Any tag type is accepted here; Minecraft's list throws UnsupportedOperationException
        // when a tag's type differs from that of its elements.
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        return list.remove(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    /** SNBT: [a,b]. */
    @Override
    public String toString() {
        return list.stream().map(String::valueOf).collect(Collectors.joining(",", "[", "]"));
    }

    public CompoundTag m_128728_(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public double m_128772_(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag.Value v && v.value instanceof Double d ? d : 0.0;
    }
}
