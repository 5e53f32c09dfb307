// Stand-in: Minecraft's LivingEntity.
package net.minecraft;

/**
 * Health is stored unclamped, unlike Minecraft.
 */
public class class_1309 extends class_1297 {
	private float health = 20;
	public class_1309(class_1937 world) { super(world); }
	public void method_6033(float health) { this.health = health; }
	public boolean method_5805() { return super.method_5805() && health > 0; }
}
