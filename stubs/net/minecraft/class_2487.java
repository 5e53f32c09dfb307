// Stand-in for Minecraft's NbtCompound: string values by key.
package net.minecraft;

import java.util.HashMap;

public class class_2487 extends HashMap<String, String> {
	public void method_10582(String key, String value) { put(key, value); }
	public class_2487 method_10553() { return (class_2487) clone(); }
}
