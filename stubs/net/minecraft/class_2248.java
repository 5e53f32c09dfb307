// Stand-in: Minecraft's Block.
package net.minecraft;

import java.util.*;

/**
 * Unlike Minecraft's loot tables, drops are one of the block's own item whatever the tool, and
 * state ids count up in first-request order.
 */
public class class_2248 extends class_4970 implements class_1935 {
	private static final Map<class_2680, Integer> STATE_IDS = new IdentityHashMap<>();
	protected final class_2689<class_2248, class_2680> field_10647;
	private class_2680 defaultState;
	public static final int field_31036 = 3;
	class_1792 item;
	public class_2248(class_4970.class_2251 settings) {
		super(settings);
		method_9515(new class_2689.class_2690<>());
		field_10647 = new class_2689<>(new class_2680(this, Map.of()));
		defaultState = field_10647.method_11664();
	}
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}
	protected final void method_9590(class_2680 state) { defaultState = state; }
	public final class_2680 method_9564() { return defaultState; }
	public class_2680 method_9605(class_1750 ctx) { return defaultState; }
	public class_1792 method_8389() { return item; }
	public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
		class_1792 item = state.method_26204().item;
		return item == null ? List.of() : List.of(new class_1799(item));
	}
	public static int method_9507(class_2680 state) { return STATE_IDS.computeIfAbsent(state, s -> STATE_IDS.size()); }
}
