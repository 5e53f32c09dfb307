// Stand-in: Minecraft's PlayerEntity.
package net.minecraft;

import java.util.OptionalInt;

/**
 * Breaking speed ignores tool, effects and water here, keeping only the fivefold slowdown off the
 * ground.
 */
public class class_1657 extends class_1309 {
	class_1661 inventory = new class_1661();
	private final class_1656 abilities = new class_1656();
	private int syncId;
	public boolean creative;
	public class_2561 lastMessage;
	public class_1703 field_7512;
	public class_1657(class_1937 world) { super(world); }
	public class_1661 method_31548() { return inventory; }
	public class_1656 method_31549() { return abilities; }
	public void method_7355() {}
	public void method_7353(class_2561 message, boolean overlay) { lastMessage = message; }
	public boolean method_7337() { return creative; }
	public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? inventory.field_7547.get(inventory.field_7545) : inventory.field_7544.get(0); }
	public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
	public class_1799 method_6079() { return method_5998(class_1268.field_5810); }
	public OptionalInt method_17355(class_3908 factory) { field_7512 = factory.createMenu(++syncId, inventory, this); return OptionalInt.of(syncId); }
	public float method_7351(class_2680 block) { return method_24828() ? 1.0f : 1.0f / 5; }
}
