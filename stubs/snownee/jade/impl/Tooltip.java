// Stand-in for Jade 11's Tooltip (plain host part): the lines added, in order.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

import snownee.jade.api.ITooltip;

public final class Tooltip implements ITooltip {
    private final List<Component> lines = new ArrayList<>();

    @Override
    public void add(Component component) {
        lines.add(component);
    }

    public List<Component> getLines() {
        return lines;
    }
}
