// Stand-in: Minecraft's BlockEntity.
package net.minecraft;

public abstract class class_2586 {
	/**
	 * Type, position and state are not kept here, unlike Minecraft.
	 */
	public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {}
}
