// Stand-in: Minecraft's Item.
package net.minecraft;

/**
 * Every item stacks to 64 here.
 */
public class class_1792 implements class_1935 {
	public class_1792(class_1793 settings) {}
	public class_1792 method_8389() { return this; }
	public int method_7882() { return 64; }
	public static class class_1793 {}
}
