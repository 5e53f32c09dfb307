// Stand-in: Minecraft's MinecraftServer.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;

public class MinecraftServer {
	private final class_3218 overworld = new class_3218(class_1937.field_25179);
	private final class_3324 playerManager = new class_3324();
	private int ticks;
	public class_3218 method_30002() { return overworld; }
	public class_3324 method_3760() { return playerManager; }
	public int method_3780() { return ticks; }
	/**
	 * Runs the task at once; Minecraft queues off-thread calls.
	 */
	public void execute(Runnable task) { task.run(); }
	public void tick() { ticks++; ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this); }
}
