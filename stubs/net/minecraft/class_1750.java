// Stand-in: Minecraft's ItemPlacementContext.
package net.minecraft;

public class class_1750 {
	private final class_1657 player;
	public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) { this.player = player; }
	/** From the yaw: 0 south, 90 west, 180 north, 270 east. */
	public class_2350 method_8042() {
		int quarter = (int) Math.floor(player.method_36454() / 90.0 + 0.5) & 3;
		return new class_2350[] {class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034}[quarter];
	}
}
