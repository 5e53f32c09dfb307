// Stand-in: Minecraft's World.
package net.minecraft;

import java.util.*;
import java.util.function.Predicate;

/**
 * Blocks live in a map where missing positions read as air, and setting a state ignores the flags,
 * always returns true and updates no neighbours; sounds, world events, particles and explosions
 * are only appended to lists, with no effect on blocks or entities, unlike Minecraft.
 */
public class class_1937 implements class_1922 {
	public static final class_5321<class_1937> field_25179 = new class_5321<>();
	public final boolean field_9236;
	public final class_5819 field_9229 = new Random()::nextDouble;
	private final class_5321<class_1937> key;
	private final class_2784 border = new class_2784();
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
	public final List<class_1297> entities = new ArrayList<>();
	public final List<Object> sounds = new ArrayList<>(), worldEvents = new ArrayList<>(), particles = new ArrayList<>(), explosions = new ArrayList<>();
	public class_1937(class_5321<class_1937> key, boolean isClient) { this.key = key; this.field_9236 = isClient; }
	public class_5321<class_1937> method_27983() { return key; }
	public boolean method_8608() { return field_9236; }
	public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }
	public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		class_2248 old = method_8320(pos).method_26204();
		blocks.put(pos, state);
		if (old != state.method_26204()) {
			blockEntities.remove(pos);
			if (state.method_26204() instanceof class_2237 provider) blockEntities.put(pos, provider.method_10123(pos, state));
		}
		return true;
	}
	public boolean method_8650(class_2338 pos, boolean move) { return method_8652(pos, class_2246.field_10124.method_9564(), 3); }
	public class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
		int top = blocks.keySet().stream().filter(at -> at.x() == pos.x() && at.z() == pos.z() && !method_8320(at).method_27852(class_2246.field_10124))
				.mapToInt(at -> at.y() + 1).max().orElse(-64);
		return new class_2338(pos.x(), top, pos.z());
	}
	public boolean method_8649(class_1297 entity) { return entities.add(entity); }
	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
		return entities.stream().filter(type::isInstance).map(type::cast)
				.filter(e -> !e.method_31481() && box.method_994(e.method_5829()) && predicate.test(e)).toList();
	}
	public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { sounds.add(sound); }
	public void method_8444(class_1657 except, int event, class_2338 pos, int data) { worldEvents.add(List.of(event, pos, data)); }
	public void method_8406(class_2394 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) { particles.add(new class_243(x, y, z)); }
	public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_7867 sourceType) {
		class_1927 explosion = new class_1927(x, y, z, power);
		explosions.add(explosion);
		return explosion;
	}
	public class_2784 method_8621() { return border; }
	public enum class_7867 { field_40889 }
}
