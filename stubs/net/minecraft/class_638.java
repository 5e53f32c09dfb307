// Stand-in for Minecraft's ClientWorld: the server world's blocks, as synced.
package net.minecraft;

public class class_638 extends class_1937 {
	private final class_1937 synced;
	public class_638(class_1937 synced) { super(field_25179, true); this.synced = synced; }
	public class_2680 method_8320(class_2338 pos) { return synced.method_8320(pos); }
}
