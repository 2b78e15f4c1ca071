// Stand-in for Minecraft 1.20.1's BlockBehaviour: only its Properties (plain stand-in of the host).
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public static class Properties {
        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            // Both values are ignored here; Minecraft stores them as destroy time and blast
            // resistance.
            return this;
        }
    }
}
