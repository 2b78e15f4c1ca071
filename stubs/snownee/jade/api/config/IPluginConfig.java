// Stand-in for Jade 11's IPluginConfig.
package snownee.jade.api.config;

/**
 * Empty here, unlike Jade, whose config answers option lookups by id.
 */
public interface IPluginConfig {
}
