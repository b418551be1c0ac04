// Stand-in of org.bukkit.event.Listener: marks a class whose @EventHandler methods take events.
package org.bukkit.event;

public interface Listener {
}
