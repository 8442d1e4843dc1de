// Stand-in for the Bukkit API; see README.md.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, Permission> permissions = new HashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Calls each matching annotated public method, with none of Bukkit's priorities or
	 * ignoreCancelled.
	 */
	public void callEvent(Object event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}

	/**
	 * Replaces a node already defined, where Bukkit throws IllegalArgumentException.
	 */
	public void addPermission(Permission permission) {
		permissions.put(permission.getName(), permission);
	}

	public void removePermission(Permission permission) {
		permissions.remove(permission.getName());
	}

	public Collection<Permission> getPermissions() {
		return permissions.values();
	}
}
