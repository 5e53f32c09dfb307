// Stand-in: Minecraft's DefaultedList.
package net.minecraft;

import java.util.*;

/**
 * Unlike Minecraft's, this list can grow.
 */
public class class_2371<E> extends ArrayList<E> {
	private class_2371(Collection<E> values) { super(values); }
	public static <E> class_2371<E> method_10213(int size, E defaultValue) { return new class_2371<>(Collections.nCopies(size, defaultValue)); }
}
