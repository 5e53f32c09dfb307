/*
 * Registers the mod's two blocks, their items, the chest's block entity type and two sounds, then
 * sets up server behavior. Block and sound objects are built in static fields, and the sounds are
 * registered as soon as the class loads. The blocks, items and block entity type are registered
 * later, in onInitialize. onInitialize also hands event setup to AstralStateManager and installs a
 * receiver for the open-chest packet, which opens the chest tied to the sender's builder session.
 * The two packet ids are shared with the client initializer, which sends the first and receives
 * the second.
 */
package com.example;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class AstralBuilding implements ModInitializer {
	public static final String MOD_ID = "astral_building";

	public static final class_2248 ASTRAL_BUILDING_BLOCK = new AstralBuildingBlock(
			FabricBlockSettings.create().strength(1.5f).nonOpaque()
	);

	public static final class_2248 ASTRAL_CHEST = new AstralChestBlock(FabricBlockSettings.create().strength(2.5f));
	/**
	 * The type is bound only to ASTRAL_CHEST and is registered in onInitialize under the same
	 * astral_chest id as the block.
	 */
	public static final class_2591<AstralChestBlockEntity> ASTRAL_CHEST_BLOCK_ENTITY = FabricBlockEntityTypeBuilder.create(AstralChestBlockEntity::new, ASTRAL_CHEST).build();

	// Sounds
	public static final class_2960 ENTER_SOUND_ID = new class_2960(MOD_ID, "enter_building_mode");
	/**
	 * Registered while the class loads, so the sound exists before onInitialize runs.
	 */
	public static class_3414 ENTER_SOUND = class_2378.method_10230(class_7923.field_41172, ENTER_SOUND_ID, class_3414.method_47908(ENTER_SOUND_ID));

	public static final class_2960 LEAVE_SOUND_ID = new class_2960(MOD_ID, "leave_building_mode");
	public static class_3414 LEAVE_SOUND = class_2378.method_10230(class_7923.field_41172, LEAVE_SOUND_ID, class_3414.method_47908(LEAVE_SOUND_ID));

	public static final class_2960 OPEN_CHEST_PACKET = new class_2960(MOD_ID, "open_chest");
	public static final class_2960 SYNC_STATE_PACKET = new class_2960(MOD_ID, "sync_state");

	/**
	 * Written by the client's sync receiver at the same time as
	 * AstralBuildingClient.isBuilderMode.
	 */
	public static boolean isClientBuilderMode = false;

	@Override
	public void onInitialize() {
		// Register block and block item
		class_2378.method_10230(class_7923.field_41175, new class_2960(MOD_ID, "astral_building_block"), ASTRAL_BUILDING_BLOCK);
		class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "astral_building_block"), new class_1747(ASTRAL_BUILDING_BLOCK, new class_1792.class_1793()));
		class_2378.method_10230(class_7923.field_41175, new class_2960(MOD_ID, "astral_chest"), ASTRAL_CHEST);
		class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "astral_chest"), new class_1747(ASTRAL_CHEST, new class_1792.class_1793()));
		class_2378.method_10230(class_7923.field_41181, new class_2960(MOD_ID, "astral_chest"), ASTRAL_CHEST_BLOCK_ENTITY);

		// Initialize State Manager
		AstralStateManager.registerEvents();

		// Global server-side interception for opening chest GUI
		ServerPlayNetworking.registerGlobalReceiver(OPEN_CHEST_PACKET, (server, player, handler, buf, responseSender) -> {
			// Session lookup and world access are queued onto the server thread through
			// server.execute rather than run inside the receiver.
			server.execute(() -> {
				if (AstralStateManager.isBuilder(player)) {
					AstralStateManager.BuilderSession session = AstralStateManager.getSession(player);
					if (session != null) {
						// If the block at the session's chest position is no longer an
						// AstralChestBlockEntity, nothing opens and the packet is ignored.
						if (player.method_51469().method_8321(session.chestPos) instanceof AstralChestBlockEntity chestEntity) {
							player.method_17355(chestEntity);
						}
					}
				}
			});
		});

		// Add to creative tab
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(content -> {
			content.method_45421(ASTRAL_BUILDING_BLOCK);
			content.method_45421(ASTRAL_CHEST);
		});

		System.out.println("Astral Building has initialized!");
	}
}
