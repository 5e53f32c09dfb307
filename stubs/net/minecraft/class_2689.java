// Stand-in: Minecraft's StateManager and its Builder.
package net.minecraft;

/**
 * Properties are ignored, leaving one default state.
 */
public class class_2689<O, S extends class_2688<O, S>> {
	private final S defaultState;
	public class_2689(S defaultState) { this.defaultState = defaultState; }
	public S method_11664() { return defaultState; }
	public static class class_2690<O, S extends class_2688<O, S>> {
		public class_2690<O, S> method_11667(class_2769<?>... properties) { return this; }
	}
}
