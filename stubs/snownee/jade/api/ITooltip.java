// Stand-in for Jade 11's ITooltip: each add is a new line.
package snownee.jade.api;

import net.minecraft.network.chat.Component;

/**
 * Only add exists here; Jade's tooltip declares many more methods.
 */
public interface ITooltip {
    void add(Component component);
}
