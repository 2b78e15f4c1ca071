// Stand-in for Jade 11's IWailaCommonRegistration (nothing of it is used here).
package snownee.jade.api;

public interface IWailaCommonRegistration {
}
