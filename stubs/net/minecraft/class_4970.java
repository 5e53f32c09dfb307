// Stand-in: Minecraft's AbstractBlock and its Settings (the hardness).
package net.minecraft;

public abstract class class_4970 {
	final class_2251 settings;
	public class_4970(class_2251 settings) { this.settings = settings; }
	public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) { return class_1269.field_5811; }
	public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
	public static class class_2251 {
		public float field_10669;
		public class_2251 method_9632(float strength) { field_10669 = strength; return this; }
	}
}
