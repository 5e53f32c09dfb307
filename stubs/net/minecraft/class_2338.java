// Stand-in: Minecraft's BlockPos.
package net.minecraft;

public record class_2338(int x, int y, int z) {
	public int method_10263() { return x; }
	public int method_10264() { return y; }
	public int method_10260() { return z; }
	public class_2338 method_10093(class_2350 direction) { return new class_2338(x + direction.x, y + direction.y, z + direction.z); }
	public class_243 method_46558() { return new class_243(x + 0.5, y + 0.5, z + 0.5); }
	public static class_2338 method_49637(double x, double y, double z) { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
}
