// Stand-in for Minecraft's MinecraftClient: a singleplayer game, its mods loaded, one player on the server and client.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.Launcher;
import net.minecraft.server.MinecraftServer;

/**
 * Tasks passed to execute run at once on the calling thread, unlike Minecraft, which queues them
 * for the client thread.
 */
public class class_310 {
	private static class_310 instance;
	public final MinecraftServer server;
	public final class_315 field_1690 = new class_315();
	public final class_636 field_1761 = new class_636(this);
	public final class_638 field_1687;
	public final class_746 field_1724;
	public boolean inventoryScreenOpen;
	public class_310() {
		Launcher.loadMods();
		instance = this;
		server = new MinecraftServer();
		field_1687 = new class_638(server.method_30002());
		field_1724 = new class_746(field_1687);
		class_3222 player = new class_3222(server.method_30002());
		server.method_3760().method_14571().add(player);
		field_1724.method_5826(player.method_5667());
		field_1724.inventory = player.inventory;
	}
	public static class_310 method_1551() { return instance; }
	public class_3222 serverPlayer() { return server.method_3760().method_14602(field_1724.method_5667()); }
	public void execute(Runnable task) { task.run(); }
	public void method_1574() {
		ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
		while (field_1690.field_1822.method_1436()) inventoryScreenOpen = true;
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}
}
