// Stand-in for Jade 11's IWailaCommonRegistration.
package snownee.jade.api;

/**
 * Empty here, unlike Jade, which declares methods such as registerBlockDataProvider.
 */
public interface IWailaCommonRegistration {
}
