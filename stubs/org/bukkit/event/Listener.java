// Bukkit API stand-in, written for this plugin.
package org.bukkit.event;

public interface Listener {
}
