// Stand-in for Minecraft's ClientPlayerInteractionManager: a player's actions, client then server, in the game's order.
package net.minecraft;

import java.util.function.BiFunction;

import net.fabricmc.fabric.api.event.player.*;

/**
 * Unlike Minecraft, attacking a block breaks it at once with no AFTER break event and drops only
 * its own item; use places the held block beside the hit face without checking replaceability or
 * collisions, and entity attacks and item use only run the callbacks.
 */
public class class_636 {
	private final class_310 client;
	public class_636(class_310 client) { this.client = client; }
	private class_1269 onBothSides(BiFunction<class_1657, class_1937, class_1269> event) {
		class_1269 result = event.apply(client.field_1724, client.field_1687);
		if (result != class_1269.field_5811) return result;
		class_3222 serverPlayer = client.serverPlayer();
		return event.apply(serverPlayer, serverPlayer.method_51469());
	}
	/** The callbacks, onUse, then placing the block item in hand. */
	public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hit) {
		class_1269 result = onBothSides((p, world) -> UseBlockCallback.EVENT.invoker().interact(p, world, hand, hit));
		class_3222 serverPlayer = client.serverPlayer();
		class_3218 world = serverPlayer.method_51469();
		class_2338 pos = hit.method_17777();
		class_2680 state = world.method_8320(pos);
		if (result == class_1269.field_5811) result = state.method_26204().method_9534(state, world, pos, serverPlayer, hand, hit);
		class_1799 stack = serverPlayer.method_5998(hand);
		if (result != class_1269.field_5811 || !(stack.method_7909() instanceof class_1747 item)) return result;
		world.method_8652(pos.method_10093(hit.method_17780()), item.method_7711().method_9605(new class_1750(serverPlayer, hand, stack, hit)), 3);
		if (!serverPlayer.method_7337()) stack.method_7934(1);
		return class_1269.field_5812;
	}
	public boolean method_2910(class_2338 pos, class_2350 side) {
		if (onBothSides((p, world) -> AttackBlockCallback.EVENT.invoker().interact(p, world, class_1268.field_5808, pos, side)) != class_1269.field_5811) return false;
		class_3222 serverPlayer = client.serverPlayer();
		class_3218 world = serverPlayer.method_51469();
		class_2680 state = world.method_8320(pos);
		class_2586 blockEntity = world.method_8321(pos);
		if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, serverPlayer, pos, state, blockEntity)) return false;
		world.method_8650(pos, false);
		for (class_1799 drop : class_2248.method_9609(state, world, pos, blockEntity, serverPlayer, serverPlayer.method_6047())) world.method_8649(new class_1542(world, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, drop));
		return true;
	}
	public class_1269 method_2918(class_1657 player, class_1297 target) { return onBothSides((p, world) -> AttackEntityCallback.EVENT.invoker().interact(p, world, class_1268.field_5808, target, null)); }
	public class_1269 method_2919(class_1657 player, class_1268 hand) { return onBothSides((p, world) -> UseItemCallback.EVENT.invoker().interact(p, world, hand).method_5467()); }
}
