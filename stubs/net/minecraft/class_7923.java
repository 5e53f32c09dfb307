// Stand-in: Minecraft's Registries.
package net.minecraft;

import java.util.*;

public class class_7923 {
	/**
	 * Registries start empty, unlike Minecraft's prefilled vanilla ones.
	 */
	public static final class_7922<class_2248> field_41175 = new Simple<>();
	public static final class_7922<class_1792> field_41178 = new Simple<>();
	public static final class_2378<class_3414> field_41172 = new Simple<>();
	public static final class_2378<class_2591<?>> field_41181 = new Simple<>();
	private record Simple<T>(Map<class_2960, T> entries) implements class_7922<T> {
		Simple() { this(new HashMap<>()); }
	}
}
