// Stand-in: Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

/**
 * Every entity here gets a fixed 0.6-by-1.8 box at its position, unlike Minecraft, where the box
 * follows the entity type's size.
 */
public class class_1297 {
	protected class_1937 world;
	private UUID uuid = UUID.randomUUID();
	private double x, y, z;
	private float yaw, pitch;
	private boolean removed;
	public boolean onGround;
	public class_1297 vehicle;
	public class_1297(class_1937 world) { this.world = world; }
	public class_1937 method_37908() { return world; }
	public UUID method_5667() { return uuid; }
	public void method_5826(UUID uuid) { this.uuid = uuid; }
	public class_243 method_19538() { return new class_243(x, y, z); }
	public double method_23317() { return x; }
	public double method_23321() { return z; }
	public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
	public class_238 method_5829() { return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
	public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public void method_5859(double x, double y, double z) { method_5814(x, y, z); }
	public float method_36454() { return yaw; }
	public float method_36455() { return pitch; }
	public void method_36456(float yaw) { this.yaw = yaw; }
	public boolean method_24828() { return onGround; }
	public boolean method_5765() { return vehicle != null; }
	public void method_5848() { vehicle = null; }
	public boolean method_31481() { return removed; }
	public boolean method_5805() { return !removed; }
	public void method_31472() { removed = true; }
}
