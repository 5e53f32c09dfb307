// Stand-in for Fabric API's ClientPlayNetworking: a packet to the server reaches it.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.*;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

public final class ClientPlayNetworking {
	public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();
	public static void registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) { RECEIVERS.putIfAbsent(channel, handler); }
	public static void send(class_2960 channel, class_2540 buf) {
		class_310 client = class_310.method_1551();
		// Calls the server receiver at once, with a null handler and sender. Fabric sends a packet
		// over the connection.
		ServerPlayNetworking.RECEIVERS.get(channel).receive(client.server, client.serverPlayer(), null, buf, null);
	}
	public interface PlayChannelHandler {
		void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
	}
}
