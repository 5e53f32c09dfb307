// Stand-in: Minecraft's Property.
package net.minecraft;

public abstract class class_2769<T extends Comparable<T>> {
	protected class_2769(String name) {}
}
