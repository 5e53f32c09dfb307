// Stand-in for Fabric API's ServerPlayNetworking: a packet to the player reaches the client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
	public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();
	public static void registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) { RECEIVERS.putIfAbsent(channel, handler); }
	/**
	 * Ignores player and calls the client receiver at once. Fabric sends a packet to that player's
	 * client.
	 */
	public static void send(class_3222 player, class_2960 channel, class_2540 buf) { ClientPlayNetworking.RECEIVERS.get(channel).receive(class_310.method_1551(), null, buf, null); }
	public interface PlayChannelHandler {
		void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
	}
}
