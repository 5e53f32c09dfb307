/*
 * Mirrors the builder state on the client and enforces it locally. A receiver for the sync packet
 * stores the flag and anchor, then resizes the world border to a 128-wide square around the
 * anchor, or restores it on exit. Two tick handlers read that state: one turns inventory key
 * presses into open-chest packets, and the other scatters dust particles marking the zone's floor
 * and ceiling near the player. Use and attack callbacks refuse targets that AstralStateManager
 * reports as outside the zone around centerPos.
 */
package com.example;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1269;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2561;

import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public class AstralBuildingClient implements ClientModInitializer {
    /**
     * Both fields are written only by the sync receiver. centerPos is null whenever the state is
     * off.
     */
    public static boolean isBuilderMode = false;
    public static class_2338 centerPos = null;

    @Override
    public void onInitializeClient() {
        // Client-side receiver of state synchronizations
        ClientPlayNetworking.registerGlobalReceiver(AstralBuilding.SYNC_STATE_PACKET, (client, handler, buf, responseSender) -> {
            // The sender writes a boolean, then a block position only when that boolean is true,
            // so reads must follow that order. They happen here, before client.execute, while the
            // buffer is still available.
            boolean state = buf.readBoolean();
            class_2338 anchor = state ? buf.method_10811() : null;
            client.execute(() -> {
                isBuilderMode = state;
                centerPos = anchor;
                AstralBuilding.isClientBuilderMode = state;
                if (client.field_1687 != null) {
                    if (isBuilderMode && centerPos != null) {
                        // For example, anchor (100, 70, -20) gives a border center of (100.5,
                        // -19.5), and width 128 spans x from 36.5 to 164.5. This matches the ±64
                        // used for the particles.
                        client.field_1687.method_8621().method_11978(centerPos.method_10263() + 0.5, centerPos.method_10260() + 0.5);
                        client.field_1687.method_8621().method_11969(128.0);
                    } else {
                        // Leaving resets the border to center 0,0 and width 2.9999984E07.
                        client.field_1687.method_8621().method_11978(0.0, 0.0);
                        client.field_1687.method_8621().method_11969(2.9999984E07);
                    }
                }
            });
        });

        // Redirect inventory key presses to the open-chest packet
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            if (client.field_1724 != null && isBuilderMode) {
                // method_1436 is polled until it reports false, so every queued press becomes one
                // packet and is consumed here.
                while (client.field_1690.field_1822.method_1436()) {
                    ClientPlayNetworking.send(AstralBuilding.OPEN_CHEST_PACKET, PacketByteBufs.empty());
                }
            }
        });

        // Particle border visualizer (cyan/white) running locally
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Run particle border loop if active
            if (isBuilderMode && centerPos != null && client.field_1687 != null && client.field_1724 != null) {
                double px = client.field_1724.method_23317();
                double pz = client.field_1724.method_23321();
                // The zone spans 64 blocks each way from the anchor block's center on all three
                // axes.
                double minY = centerPos.method_10264() - 64 + 0.5;
                double maxY = centerPos.method_10264() + 64 + 0.5;
                double minX = centerPos.method_10263() - 64 + 0.5;
                double maxX = centerPos.method_10263() + 64 + 0.5;
                double minZ = centerPos.method_10260() - 64 + 0.5;
                double maxZ = centerPos.method_10260() + 64 + 0.5;

                class_2390 borderDust = new class_2390(
                        new Vector3f(0.2f, 0.8f, 1.0f), 1.5f); // Cyan/white tint

                // Scatter particles around the player at the Y limits of the zone
                for (int i = 0; i < 80; i++) {
                    // Each tick samples 80 points, each within ±24 of the player on X and Z.
                    double drawX = px + (client.field_1687.field_9229.method_43058() - 0.5) * 48.0;
                    double drawZ = pz + (client.field_1687.field_9229.method_43058() - 0.5) * 48.0;
                    // Points outside the zone are dropped. With the player 80 blocks east of the
                    // anchor, drawX runs from about +56 to +104, and only values up to +64.5 pass,
                    // so particles appear near the zone edge.
                    if (drawX >= minX && drawX <= maxX && drawZ >= minZ && drawZ <= maxZ) {
                        // Each accepted point draws two motionless particles, one at the zone's
                        // floor and one at its ceiling.
                        client.field_1687.method_8406(borderDust, drawX, minY, drawZ, 0, 0, 0);
                        client.field_1687.method_8406(borderDust, drawX, maxY, drawZ, 0, 0, 0);
                    }
                }
            }
        });

        // Client-side predicting build callbacks
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (isBuilderMode && centerPos != null) {
                // This overload takes the hit result. The attack callback below passes a block
                // position instead, and both defer to AstralStateManager for the zone test.
                if (AstralStateManager.isOutsideZone(centerPos, hitResult)) {
                    player.method_7353(class_2561.method_43470("§c[Astral] You cannot build outside the building zone!"), true);
                    // The refusal returns field_5814 after the message, and every other case
                    // returns field_5811.
                    return class_1269.field_5814;
                }
            }
            return class_1269.field_5811;
        });

        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            if (isBuilderMode && centerPos != null) {
                if (AstralStateManager.isOutsideZone(centerPos, pos)) {
                    player.method_7353(class_2561.method_43470("§c[Astral] You cannot mine outside the building zone!"), true);
                    return class_1269.field_5814;
                }
            }
            return class_1269.field_5811;
        });

        System.out.println("Astral Building Client has initialized!");
    }
}
