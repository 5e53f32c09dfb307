// Stand-in: Minecraft's ItemStack.
package net.minecraft;

/**
 * Unlike Minecraft, copying an empty stack makes a new stack instead of returning the shared empty
 * one.
 */
public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null, 0);
	private final class_1792 item;
	private int count;
	private class_2487 nbt;
	public class_1799(class_1935 item) { this(item, 1); }
	public class_1799(class_1935 item, int count) { this.item = item == null ? null : item.method_8389(); this.count = count; }
	public boolean method_7960() { return item == null || count <= 0; }
	public class_1792 method_7909() { return item; }
	public boolean method_31574(class_1792 item) { return this.item == item; }
	public int method_7947() { return count; }
	public void method_7939(int count) { this.count = count; }
	public void method_7933(int amount) { count += amount; }
	public void method_7934(int amount) { count -= amount; }
	public int method_7914() { return item.method_7882(); }
	public class_2487 method_7969() { return nbt; }
	public class_2487 method_7948() {
		if (nbt == null) nbt = new class_2487();
		return nbt;
	}
	public class_1799 method_7972() {
		class_1799 copy = new class_1799(item, count);
		copy.nbt = nbt == null ? null : nbt.method_10553();
		return copy;
	}
}
