// Stand-in: Minecraft's WorldBorder.
package net.minecraft;

public class class_2784 {
	/**
	 * The size starts at 0 here, unlike Minecraft's very large default.
	 */
	private double centerX, centerZ, size;
	public void method_11978(double x, double z) { centerX = x; centerZ = z; }
	public void method_11969(double size) { this.size = size; }
	public double method_11964() { return centerX; }
	public double method_11980() { return centerZ; }
	public double method_11965() { return size; }
}
