// Stand-in for Jade 11's WailaCommonRegistration (plain host part; nothing is registered on it here).
package snownee.jade.impl;

import snownee.jade.api.IWailaCommonRegistration;

public final class WailaCommonRegistration implements IWailaCommonRegistration {
}
