// Stand-in: Minecraft's State.
package net.minecraft;

import java.util.*;

/**
 * Missing properties read as null and can be added, where Minecraft throws.
 */
public abstract class class_2688<O, S> {
	protected final O owner;
	private final Map<class_2769<?>, Comparable<?>> entries;
	protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) { this.owner = owner; this.entries = entries; }
	public <T extends Comparable<T>> T method_11654(class_2769<T> property) { return (T) entries.get(property); }
	public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
		Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(entries);
		changed.put(property, value);
		return (S) new class_2680((class_2248) owner, changed);
	}
}
