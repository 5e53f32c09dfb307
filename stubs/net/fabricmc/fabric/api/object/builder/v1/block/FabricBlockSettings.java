// Stand-in: Fabric API's FabricBlockSettings.
package net.fabricmc.fabric.api.object.builder.v1.block;

import net.minecraft.class_4970;

public class FabricBlockSettings extends class_4970.class_2251 {
	public static FabricBlockSettings create() { return new FabricBlockSettings(); }
	public FabricBlockSettings strength(float strength) { method_9632(strength); return this; }
	/**
	 * Does nothing here. Fabric's nonOpaque marks the block as not opaque.
	 */
	public FabricBlockSettings nonOpaque() { return this; }
}
