package com.welsatia.jade;

import com.welsatia.colony_terminal.ColonyDemandTerminalBlock;
import com.welsatia.network_interface.NetworkInterfaceBlock;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class WelsaTiaJadePlugin implements IWailaPlugin {
    /**
     * Nothing registered server-side; all tooltip data is read from client-side block entities.
     */
    @Override
    public void register(IWailaCommonRegistration registration) {
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerBlockComponent(NetworkInterfaceJadeProvider.INSTANCE, NetworkInterfaceBlock.class);
        // Jade also runs a block class's providers for its subclasses, so this one registration
        // serves the wireless terminal, whose block extends the wired one, exactly once.
        registration.registerBlockComponent(ColonyDemandJadeProvider.INSTANCE, ColonyDemandTerminalBlock.class);
    }
}
