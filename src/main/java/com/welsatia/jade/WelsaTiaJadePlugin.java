package com.welsatia.jade;

import com.welsatia.colony_terminal.ColonyDemandTerminalBlock;
import com.welsatia.colony_terminal.WirelessColonyDemandTerminalBlock;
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
        // One provider instance serves both the wired and wireless terminal blocks, so both must
        // expose the same block entity type to show details.
        registration.registerBlockComponent(ColonyDemandJadeProvider.INSTANCE, ColonyDemandTerminalBlock.class);
        registration.registerBlockComponent(ColonyDemandJadeProvider.INSTANCE, WirelessColonyDemandTerminalBlock.class);
    }
}
