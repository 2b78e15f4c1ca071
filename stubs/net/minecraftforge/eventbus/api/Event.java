// Stand-in for Forge 47's Event (plain stand-in of the host).
package net.minecraftforge.eventbus.api;

public class Event {
}
