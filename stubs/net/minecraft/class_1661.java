// Stand-in: Minecraft's PlayerInventory.
package net.minecraft;

/**
 * Slots index only the 36 main stacks, unlike Minecraft.
 */
public class class_1661 {
	public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
	public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
	public static final int field_30641 = 9;
	public int field_7545;
	public class_1799 method_5438(int slot) { return field_7547.get(slot); }
	public void method_5447(int slot, class_1799 stack) { field_7547.set(slot, stack); }
}
