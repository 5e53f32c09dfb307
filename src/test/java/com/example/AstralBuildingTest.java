/*
 * JUnit tests that drive the mod through the same client, server, world and player calls the game
 * makes. Before each test, the player stands at 1.5, 64, 3.5 facing yaw 180. The chest is placed
 * at CHEST and the building block at ANCHOR by clicking the tops of the blocks below them. Small
 * helpers wrap using, mining, ticking and the inventory key. The tests enter the builder state and
 * check its messages, sounds, client border, zone limits, chest transfers and refusals.
 */
package com.example;

import static com.example.AstralBuilding.*;
import static com.example.AstralStateManager.isOutsideZone;
import static net.minecraft.class_2350.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.itemgroup.v1.*;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class AstralBuildingTest {
	/**
	 * CHEST and ANCHOR sit side by side on x. The zone that the asserts below measure is centred
	 * on ANCHOR.
	 */
	static final class_2338 CHEST = new class_2338(0, 64, 0), ANCHOR = new class_2338(1, 64, 0);
	static final class_2248 STONE = class_2246.field_10340, AIR = class_2246.field_10124;
	static final class_1269 FAIL = class_1269.field_5814;
	class_310 client = new class_310();
	class_3222 player = client.serverPlayer();
	class_3218 world = player.method_51469();

	@BeforeEach
	void placeChestAndBuildingBlock() {
		// Both flags are static and outlive a single test, so they are cleared before each one.
		AstralBuildingClient.isBuilderMode = isClientBuilderMode = false;
		player.method_5814(1.5, 64, 3.5);
		// Yaw 180 makes the building block face south, as the FACING assert checks.
		player.method_36456(180);
		give(ASTRAL_CHEST, 1);
		// Clicking the top face of the block below puts the placed block one higher, at CHEST and
		// then at ANCHOR.
		use(new class_2338(0, 63, 0));
		give(ASTRAL_BUILDING_BLOCK, 1);
		use(new class_2338(1, 63, 0));
	}

	/**
	 * Always fills slot 0. A count of 0 is how the tests empty the hand.
	 */
	void give(class_1935 item, int count) { player.method_31548().method_5447(0, new class_1799(item, count)); }
	class_1269 use(class_2338 pos) { return client.field_1761.method_2896(client.field_1724, class_1268.field_5808, new class_3965(null, field_11036, pos, false)); }
	boolean mine(class_2338 pos) { return client.field_1761.method_2910(pos, field_11036); }
	class_2338 place(class_2248 block, int x, int y, int z) { world.method_8652(new class_2338(x, y, z), block.method_9564(), 3); return new class_2338(x, y, z); }
	boolean is(class_2338 pos, class_2248 block) { return player.method_51469().method_8320(pos).method_27852(block); }
	boolean active() { return world.method_8320(ANCHOR).method_11654(AstralBuildingBlock.ACTIVE); }
	boolean flying() { return player.method_31549().field_7478 && player.method_31549().field_7479 && player.method_31549().field_7480; }
	int slot0() { return player.method_31548().method_5438(0).method_7947(); }
	/**
	 * Counts one press of the inventory key, then runs one client update so the press is handled.
	 */
	void press() { client.field_1690.field_1822.field_1661++; client.method_1574(); }
	void tick(int times) { for (int i = 0; i < times; i++) client.server.tick(); }
	AstralChestBlockEntity chest() { return (AstralChestBlockEntity) world.method_8321(CHEST); }
	int stoneInChest() { return chest().getItemCount(new AstralItemKey(new class_1799(STONE))); }
	/**
	 * Takes the player as a parameter, so tests can check the client's player (client.field_1724)
	 * as well as the server one.
	 */
	boolean told(class_1657 player, String words) { return player.lastMessage.method_10851().contains(words); }
	boolean builder() { return AstralStateManager.isBuilder(player); }
	/**
	 * Fails the test right away if using the building block did not make the player a builder.
	 */
	void enter() { use(ANCHOR); assertTrue(builder()); }

	/**
	 * Places a hostile mob at height 64.5 on the z 0.5 line that runs through CHEST and ANCHOR, at
	 * the given x.
	 */
	class_1588 hostileAt(double x) {
		class_1588 mob = new class_1588(world);
		mob.method_5814(x, 64.5, 0.5);
		world.method_8649(mob);
		return mob;
	}

	@Test
	void modStartRegistersBlocksChestSoundsAndCreativeTab() {
		class_2960 chestId = new class_2960(MOD_ID, "astral_chest"), blockId = new class_2960(MOD_ID, "astral_building_block");
		// Every id must lead to the right block, and each item must lead back to its block, in
		// this order.
		assertEquals(List.of(ASTRAL_BUILDING_BLOCK, ASTRAL_CHEST, ASTRAL_BUILDING_BLOCK, ASTRAL_CHEST), List.of(class_7923.field_41175.method_10223(blockId),
				class_7923.field_41175.method_10223(chestId), ((class_1747) class_7923.field_41178.method_10223(blockId)).method_7711(), ((class_1747) class_7923.field_41178.method_10223(chestId)).method_7711()));
		assertSame(ASTRAL_CHEST_BLOCK_ENTITY, class_7923.field_41181.method_10223(chestId));
		assertSame(LEAVE_SOUND, class_7923.field_41172.method_10223(LEAVE_SOUND_ID));
		FabricItemGroupEntries entries = new FabricItemGroupEntries();
		// Runs the creative tab's listeners into a collecting entries object. The mod must add the
		// building block first, then the chest.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).invoker().modifyEntries(entries);
		assertEquals(List.of(ASTRAL_BUILDING_BLOCK, ASTRAL_CHEST), entries.entries);
	}

	@Test
	void buildingBlockFacesThePlacerAndTheChestStoresByKind() {
		assertEquals(field_11035, world.method_8320(ANCHOR).method_11654(AstralBuildingBlock.FACING));
		use(CHEST);
		assertSame(chest(), ((class_1707) player.field_7512).method_7629());
		// 100 stone land in two slots as 64 and 36, and taking 70 leaves 30.
		assertTrue(chest().addItems(new class_1799(STONE, 100)).method_7960());
		chest().removeItems(new AstralItemKey(new class_1799(STONE)), 70);
		assertEquals(30, stoneInChest());
		// Exactly fits: the 30-stack takes 34 more, and the 26 empty slots take 64 each (1664).
		// Any leftover would fail the assert.
		assertTrue(chest().addItems(new class_1799(STONE, 27 * 64 - 30)).method_7960());
		class_1799 named = new class_1799(STONE);
		// Extra NBT makes a different key, so named and plain stone never match.
		named.method_7948().method_10582("Name", "a");
		assertFalse(new AstralItemKey(named).matches(new class_1799(STONE)));
	}

	@Test
	void usingTheBlockEntersTheBuilderStateOnServerAndClient() {
		assertFalse(active());
		enter();
		assertTrue(active() && flying() && told(player, "Builder State Activated!"));
		// Exactly one sound, the enter sound.
		assertEquals(List.of(ENTER_SOUND), world.sounds);
		assertTrue(AstralBuildingClient.isBuilderMode && isClientBuilderMode && ANCHOR.equals(AstralBuildingClient.centerPos));
		class_2784 border = client.field_1687.method_8621();
		// The border is centred on ANCHOR's block centre. Its size of 128 puts its edges 64 blocks
		// each way.
		assertEquals(List.of(1.5, 0.5, 128.0), List.of(border.method_11964(), border.method_11980(), border.method_11965()));
	}

	@Test
	void buildingBlockRefusesWithItsMessageAndExplodesOutsideTheOverworld() {
		// Each refusal is set up, checked by its message, then cleared before the next one.
		give(STONE, 1);
		use(ANCHOR);
		assertTrue(told(player, "hands must be completely empty"));
		// A count of 0 empties the hand again.
		give(STONE, 0);
		player.vehicle = player;
		use(ANCHOR);
		assertTrue(told(player, "while riding"));
		player.vehicle = null;
		// A hostile at x 10 targeting the player counts as combat.
		hostileAt(10).method_5980(player);
		use(ANCHOR);
		assertTrue(told(player, "while in combat"));
		world.method_8650(CHEST, false);
		use(ANCHOR);
		assertTrue(told(player, "No Astral Chest found"));
		// A world made with a fresh key is not the Overworld.
		player.method_14251(new class_3218(new class_5321<>()), 0, 64, 0, 0, 0);
		player.method_51469().method_8652(ANCHOR, ASTRAL_BUILDING_BLOCK.method_9564(), 3);
		use(ANCHOR);
		// Outside the Overworld the block is not entered but removed, leaving air, and one
		// explosion of power 5 at its centre is recorded.
		assertFalse(builder() || !is(ANCHOR, AIR));
		assertEquals(List.of(new class_1927(1.5, 64.5, 0.5, 5)), player.method_51469().explosions);
	}

	@Test
	void usingItAgainLeavesAndOnlyCreativeKeepsFlight() {
		// Runs as non-creative first, then creative, in the same world, so the second round starts
		// right after the first one left.
		for (boolean creative : new boolean[] {false, true}) {
			player.creative = creative;
			enter();
			use(ANCHOR);
			assertFalse(builder() || AstralBuildingClient.isBuilderMode || active());
			assertEquals(LEAVE_SOUND, world.sounds.get(world.sounds.size() - 1));
			// Only the creative round keeps flying after leaving.
			assertTrue(creative == flying() && told(player, "Builder State Deactivated."));
			// Leaving puts the client border size back to 2.9999984E7.
			assertEquals(2.9999984E7, client.field_1687.method_8621().method_11965());
		}
	}

	@Test
	void serverTickKeepsTheBuilderInTheZoneClearsItAndRefillsTheHotbar() {
		enter();
		// mob targets the player. stuck does not, and its position changes only if the mod moves
		// it.
		class_1588 mob = hostileAt(11.5), stuck = hostileAt(11.5);
		mob.method_5980(player);
		class_1303 orb = new class_1303(world, 2, 64, 0, 5);
		world.method_8649(orb);
		give(STONE, 3);
		chest().addItems(new class_1799(STONE, 5));
		// Breaks every rule the tick enforces at once: flight off, riding, and standing at x 100,
		// outside the zone.
		player.method_31549().field_7478 = false;
		player.vehicle = player;
		player.method_5814(100, 64, 0);
		tick(1);
		assertEquals(player.method_24515(), ANCHOR.method_10093(field_11036));
		// One tick brings the player back above ANCHOR, restores flight, ends the ride and moves
		// one stone from the chest to slot 0 (3 to 4).
		assertTrue(told(player, "cannot leave the 64-block building zone") && player.method_31549().field_7478 && !player.method_5765() && slot0() == 4);
		tick(9);
		// After 10 ticks all 5 chest stones have reached slot 0 (3 + 5 = 8), the mob has lost its
		// target and the orb is gone.
		assertTrue(slot0() == 8 && mob.method_5968() == null && orb.method_31481());
		// Hostiles are sent to x 67.5, past the border edge at 65.5 (1.5 + 128 / 2), at speed 1.5.
		assertEquals(List.of(67.5, 1.5), List.of(mob.method_5942().target.field_1352, mob.method_5942().speed));
		place(STONE, 67, 70, 0);
		// After 190 ticks in all, stuck has still not moved.
		tick(180);
		assertEquals(11.5, stuck.method_23317());
		tick(10);
		// By 200 ticks, stuck has been moved onto the stone at 67, 70, 0, standing at y 71.
		assertEquals(new class_2338(67, 71, 0), stuck.method_24515());
	}

	@Test
	void sessionEndsWhenTheChestOrAnchorIsGoneOrThePlayerDies() {
		// Each round places the chest and building block again, since the round before may have
		// removed one of them. Setting health to 0 stands for death.
		for (Runnable end : List.<Runnable>of(() -> world.method_8650(CHEST, false), () -> world.method_8650(ANCHOR, false), () -> player.method_6033(0))) {
			place(ASTRAL_CHEST, 0, 64, 0);
			place(ASTRAL_BUILDING_BLOCK, 1, 64, 0);
			enter();
			end.run();
			tick(1);
			assertFalse(builder());
		}
	}

	@Test
	void buildersOnlyPlaceBlocksInsideTheZone() {
		// The zone reaches 64 blocks across (x 65 and z -63 are inside) and up to y 128. Its top
		// edge lies between 128 and 128.5, and y 0 is inside.
		assertFalse(isOutsideZone(ANCHOR, new class_2338(65, 0, -63)) || isOutsideZone(ANCHOR, new class_243(1, 128, 0)));
		assertTrue(isOutsideZone(ANCHOR, new class_243(1, 128.5, 0)));
		enter();
		// A builder's attack and item use both return FAIL.
		assertEquals(FAIL, client.field_1761.method_2918(player, hostileAt(5)));
		assertEquals(FAIL, client.field_1761.method_2919(player, class_1268.field_5808));
		give(new class_1792(new class_1792.class_1793()), 1);
		// Holding any item, a builder's use of the chest fails and opens no screen.
		assertTrue(use(CHEST) == FAIL && player.field_7512 == null);
		give(STONE, 2);
		use(new class_2338(1, 64, -64));
		// Stone placed on top of z -64 stays in the zone. The block at z -65 is refused.
		assertTrue(is(new class_2338(1, 65, -64), STONE) && use(new class_2338(1, 64, -65)) == FAIL);
		assertTrue(told(client.field_1724, "cannot build outside the 64-block zone"));
	}

	@Test
	void buildersMineIntoTheChestButNotTheAnchorChestUnbreakableOrOutside() {
		// Before entering, mining drops the stone as an item entity. That entity is removed so the
		// later get(0) sees only the next drop.
		assertTrue(mine(place(STONE, 3, 64, 0)));
		assertSame(STONE.method_8389(), ((class_1542) world.entities.remove(0)).method_6983().method_7909());
		class_2338 stone = place(STONE, 65, 64, 0);
		enter();
		// Mining as a builder reports false, yet the stone is gone and is in the chest. x 65 is
		// still inside the zone.
		assertFalse(mine(stone) || !is(stone, AIR) || stoneInChest() != 1);
		// Exactly one world event is recorded: 2001, with the position and the state id.
		assertEquals(List.of(List.of(2001, stone, class_2248.method_9507(STONE.method_9564()))), world.worldEvents);
		// Fills the chest to 27 * 64, so the next mined stone cannot go in.
		chest().addItems(new class_1799(STONE, 27 * 64 - 1));
		mine(place(STONE, 3, 64, 0));
		// A stone that does not fit in the full chest is dropped as an item of count 1.
		assertEquals(1, ((class_1542) world.entities.get(0)).method_6983().method_7947());
		assertFalse(mine(ANCHOR) || !told(player, "cannot mine the Nexus or Chest") || mine(CHEST));
		// A strength of -1 makes the block unbreakable. z 65 is past the zone edge.
		class_2338 bedrock = place(new class_2248(new class_4970.class_2251().method_9632(-1)), 3, 64, 0), outside = place(STONE, 1, 64, 65);
		// None of these blocks break, and a refusal does not end the builder state.
		assertFalse(mine(bedrock) || mine(outside) || is(CHEST, AIR) || is(bedrock, AIR) || is(outside, AIR) || !builder());
		assertTrue(told(client.field_1724, "cannot mine outside the building zone"));
	}

	@Test
	void inventoryKeyOpensTheChestForABuilderOnly() {
		// The packet does nothing for a non-builder, and the key then opens the ordinary
		// inventory.
		ClientPlayNetworking.send(OPEN_CHEST_PACKET, PacketByteBufs.empty());
		press();
		assertTrue(client.inventoryScreenOpen && player.field_7512 == null);
		enter();
		client.inventoryScreenOpen = false;
		press();
		// As a builder, the same key opens the chest instead of the inventory.
		assertFalse(client.inventoryScreenOpen);
		assertSame(chest(), ((class_1707) player.field_7512).method_7629());
	}

	@Test
	void clientDrawsTheZoneFloorAndCeilingAroundThePlayer() {
		enter();
		client.method_1574();
		// The only particle heights are the floor at 0.5 and the ceiling at 128.5.
		assertEquals(Set.of(0.5, 128.5), Set.copyOf(client.field_1687.particles.stream().map(p -> ((class_243) p).field_1351).toList()));
	}

	@Test
	void buildersBreakFiveTimesFasterOffTheGroundOnly() {
		class_2680 stone = STONE.method_9564();
		// An ordinary player off the ground gets 0.2.
		assertEquals(0.2f, player.method_7351(stone));
		enter();
		assertTrue(player.method_7351(stone) == 1.0f && client.field_1724.method_7351(stone) == 1.0f);
		player.onGround = true;
		// On the ground the value is 1.0 as well, so the fivefold gain (1.0 / 0.2) only shows off
		// the ground.
		assertEquals(1.0f, player.method_7351(stone));
	}
}
