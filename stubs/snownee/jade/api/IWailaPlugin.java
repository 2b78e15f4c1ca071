// Stand-in for Jade 11's IWailaPlugin: the host calls register, then registerClient.
package snownee.jade.api;

public interface IWailaPlugin {
    default void register(IWailaCommonRegistration registration) {
    }

    default void registerClient(IWailaClientRegistration registration) {
    }
}
