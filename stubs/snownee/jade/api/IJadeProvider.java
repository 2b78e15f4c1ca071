// Stand-in for Jade 11's IJadeProvider: every provider has a unique id.
package snownee.jade.api;

import net.minecraft.resources.ResourceLocation;

public interface IJadeProvider {
    ResourceLocation getUid();
}
