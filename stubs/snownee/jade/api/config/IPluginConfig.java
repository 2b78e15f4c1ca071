// Stand-in for Jade 11's IPluginConfig (no option of it is read here).
package snownee.jade.api.config;

public interface IPluginConfig {
}
