// Stand-in: Minecraft's GenericContainerScreenHandler.
package net.minecraft;

/**
 * Ignores sync id and player inventory, building no slots.
 */
public class class_1707 extends class_1703 {
	private final class_1263 inventory;
	private class_1707(class_1263 inventory) { this.inventory = inventory; }
	public static class_1707 method_19245(int syncId, class_1661 playerInventory, class_1263 inventory) { return new class_1707(inventory); }
	public class_1263 method_7629() { return inventory; }
}
