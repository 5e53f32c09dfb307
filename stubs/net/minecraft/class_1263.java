// Stand-in: Minecraft's Inventory.
package net.minecraft;

public interface class_1263 {
	int method_5439();
}
