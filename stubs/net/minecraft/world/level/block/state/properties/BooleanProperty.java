// Stand-in for Minecraft 1.20.1's BooleanProperty (plain stand-in of the host).
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {
    protected BooleanProperty(String name) {
        super(name);
    }

    public static BooleanProperty m_61465_(String name) {
        return new BooleanProperty(name);
    }

    @Override
    public Boolean defaultValue() {
        return false;
    }
}
