// Stand-in: Minecraft's LootableContainerBlockEntity.
package net.minecraft;

public abstract class class_2621 extends class_2586 implements class_1263, class_3908 {
	protected class_2621(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }
	protected abstract class_2371<class_1799> method_11282();
	protected abstract void method_11281(class_2371<class_1799> list);
	protected abstract class_2561 method_17823();
	protected abstract class_1703 method_5465(int syncId, class_1661 playerInventory);
	/**
	 * This always builds the menu, while Minecraft gives null for a locked container.
	 */
	public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) { return method_5465(syncId, playerInventory); }
}
