// Stand-in: Minecraft's ExperienceOrbEntity.
package net.minecraft;

/**
 * The amount is discarded in this stub.
 */
public class class_1303 extends class_1297 {
	public class_1303(class_1937 world, double x, double y, double z, int amount) { super(world); method_5814(x, y, z); }
}
