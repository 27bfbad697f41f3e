// Bukkit API stand-in, written for this plugin.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public methods are found, where Bukkit also picks up the listener's own non-public
		// handlers.
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				handlers.put(m, listener);
		}
	}

	public void callEvent(Event event) {
		handlers.forEach((m, listener) -> {
			try {
				if (m.getParameterTypes()[0].isInstance(event))
					m.invoke(listener, event);
			} catch (ReflectiveOperationException e) {
				e.getCause().printStackTrace();
			}
		});
	}
}
