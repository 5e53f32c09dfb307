/*
 * Keeps one building session per player UUID and confines that player to a cube reaching 64 blocks
 * each way from the session's anchor block. startSession sets the anchor's ACTIVE property, stores
 * the session, sets three ability flags and sends a packet; endSession undoes these steps. The
 * server-tick handler visits every session each tick: it ends sessions whose player or blocks are
 * gone, pulls the player back into the zone, drives monsters out every 10 ticks and refills the
 * hotbar from the chest. registerEvents must run once; the four player callbacks it registers use
 * the same session map to restrict attacking, item use, placing and breaking, sending broken
 * blocks' drops into the chest.
 */
package com.example;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_6088;

public class AstralStateManager {

    // --- CALCULATION MÉTIER ---
    public static boolean isOutsideZone(class_2338 center, class_2338 targetPos) {
        // Each axis is tested on its own, so the zone is a cube, not a sphere, and the bound is
        // inclusive: with center x 100, target x 164 is inside and 165 is outside.
        return Math.abs(center.method_10263() - targetPos.method_10263()) > 64 ||
                Math.abs(center.method_10264() - targetPos.method_10264()) > 64 ||
                Math.abs(center.method_10260() - targetPos.method_10260()) > 64;
    }

    public static boolean isOutsideZone(class_2338 center, class_243 targetPos) {
        // Same cube test for fractional coordinates, measured from the center's integer
        // coordinates: with center x 100, a target at x 164.0 is inside and 164.2 is outside.
        return Math.abs(center.method_10263() - targetPos.method_10216()) > 64.0 ||
                Math.abs(center.method_10264() - targetPos.method_10214()) > 64.0 ||
                Math.abs(center.method_10260() - targetPos.method_10215()) > 64.0;
    }

    public static boolean isOutsideZone(class_2338 center, class_3965 hit) {
        // A use is outside when the clicked block or the block placed against its face is.
        return isOutsideZone(center, hit.method_17777()) || isOutsideZone(center, hit.method_17777().method_10093(hit.method_17780()));
    }

    /**
     * Keyed by player UUID, so a player holds at most one session; isBuilder, getSession and every
     * callback look players up here.
     */
    private static final Map<UUID, BuilderSession> ACTIVE_SESSIONS = new ConcurrentHashMap<>();

    public static class BuilderSession {
        public final class_2338 anchorPos;
        public final class_2338 chestPos;
        /**
         * Ticks each monster has spent in the zone box, raised by 10 per sweep and dropped once it
         * reaches 200 or the monster leaves the box.
         */
        public final Map<UUID, Integer> stuckMobTimers = new HashMap<>();

        public BuilderSession(class_2338 anchorPos, class_2338 chestPos) {
            this.anchorPos = anchorPos;
            this.chestPos = chestPos;
        }
    }

    /**
     * Writes ACTIVE true into whatever state is at anchorPos, so callers must pass the anchor
     * block's own position.
     */
    public static void startSession(class_3222 player, class_2338 anchorPos, class_2338 chestPos) {
        // Mise à jour de l'état du bloc d'ancrage
        player.method_51469().method_8652(anchorPos, player.method_51469().method_8320(anchorPos).method_11657(AstralBuildingBlock.ACTIVE, true), class_2248.field_31036);

        ACTIVE_SESSIONS.put(player.method_5667(), new BuilderSession(anchorPos, chestPos));

        player.method_37908().method_8396(null, player.method_24515(), AstralBuilding.ENTER_SOUND, class_3419.field_15248, 1.0F, 1.0F);

        // Gestion du Fly et des Permissions
        player.method_31549().field_7478 = true;
        player.method_31549().field_7479 = true;
        player.method_31549().field_7480 = true;
        // Called after every change to the three flags in this class so the change reaches the
        // player.
        player.method_7355();

        player.method_7353(class_2561.method_43470("§d[Astral] Builder State Activated!"), true);

        // Envoi du paquet réseau au client
        class_2540 buf = PacketByteBufs.create();
        // Packet layout is a boolean then the anchor position; endSession sends the boolean false
        // alone, so the reader should read a position only after true.
        buf.writeBoolean(true);
        buf.method_10807(anchorPos);
        ServerPlayNetworking.send(player, AstralBuilding.SYNC_STATE_PACKET, buf);
    }

    public static void endSession(class_3222 player) {
        // Removing first makes isBuilder false for the rest of the call; with no session, only the
        // block update is skipped and the sound, flags and packet still go out.
        BuilderSession session = ACTIVE_SESSIONS.remove(player.method_5667());

        if (session != null) {
            class_2680 state = player.method_51469().method_8320(session.anchorPos);
            // The state is rewritten only while the anchor block is still present, because the
            // tick handler also calls this after the anchor has been replaced.
            if (state.method_27852(AstralBuilding.ASTRAL_BUILDING_BLOCK)) {
                player.method_51469().method_8652(session.anchorPos, state.method_11657(AstralBuildingBlock.ACTIVE, false), class_2248.field_31036);
            }
        }

        player.method_37908().method_8396(null, player.method_24515(), AstralBuilding.LEAVE_SOUND, class_3419.field_15248, 1.0F, 1.0F);

        // On conserve le fly en mode créatif normal
        if (!player.method_7337()) {
            player.method_31549().field_7478 = false;
            player.method_31549().field_7479 = false;
            player.method_31549().field_7480 = false;
        }
        player.method_7355();

        player.method_7353(class_2561.method_43470("§c[Astral] Builder State Deactivated."), true);

        // Envoi du paquet de désactivation au client
        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(false);
        ServerPlayNetworking.send(player, AstralBuilding.SYNC_STATE_PACKET, buf);
    }

    public static boolean isBuilder(class_1657 player) {
        return ACTIVE_SESSIONS.containsKey(player.method_5667());
    }

    public static BuilderSession getSession(class_1657 player) {
        return ACTIVE_SESSIONS.get(player.method_5667());
    }

    // --- ÉVÉNEMENTS ---
    public static void registerEvents() {

        // TICK DU JOUEUR ET DU MONDE
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs for every online player at the end of each server tick; only players with a
            // session are handled.
            for (class_3222 player : server.method_3760().method_14571()) {
                if (isBuilder(player)) {
                    BuilderSession session = ACTIVE_SESSIONS.get(player.method_5667());

                    // Ending the session before any world lookup keeps removed or dead players
                    // from being teleported or refilled.
                    if (player.method_31481() || !player.method_5805()) {
                        endSession(player);
                        continue;
                    }

                    class_3218 world = player.method_51469();
                    // Vérifie que le bloc d'ancrage et le coffre existent toujours
                    if (world.method_8320(session.anchorPos).method_26204() != AstralBuilding.ASTRAL_BUILDING_BLOCK ||
                            !(world.method_8321(session.chestPos) instanceof AstralChestBlockEntity)) {
                        // The session stops as soon as the anchor block is replaced or the chest
                        // no longer holds an AstralChestBlockEntity.
                        endSession(player);
                        continue;
                    }

                    // Re-sets the first flag if anything cleared it, and sends the update only
                    // when it changed.
                    if (!player.method_31549().field_7478) {
                        player.method_31549().field_7478 = true;
                        player.method_7355();
                    }

                    if (isOutsideZone(session.anchorPos, player.method_19538())) {
                        // Example: anchor (100, 64, 100), player at x 165.0 is 65 blocks out, so
                        // they land at (100.5, 65.0, 100.5) above the anchor, keeping their
                        // rotation.
                        player.method_14251(world, session.anchorPos.method_10263() + 0.5, session.anchorPos.method_10264() + 1.0, session.anchorPos.method_10260() + 0.5, player.method_36454(), player.method_36455());
                        player.method_7353(class_2561.method_43470("§c[Astral] You cannot leave the 64-block building zone!"), true);
                    }

                    // Sweeps every 10th server tick, which is why each monster counter grows by
                    // 10.
                    if (server.method_3780() % 10 == 0) {

                        // The anchor block's box grown by 64 spans x-64 to x+65, one block beyond
                        // the isOutsideZone cube on the positive sides.
                        class_238 zoneBox = new class_238(session.anchorPos).method_1014(64.0);

                        List<class_1588> monsters = world.method_8390(class_1588.class, zoneBox, e -> true);
                        Set<UUID> currentMonsters = new HashSet<>();

                        for (class_1588 mob : monsters) {
                            currentMonsters.add(mob.method_5667());
                            mob.method_5980(null);
                            // Example: a monster inside the box for 20 sweeps in a row reaches 200
                            // and is teleported on that sweep.
                            int timeStuck = session.stuckMobTimers.getOrDefault(mob.method_5667(), 0) + 10;
                            session.stuckMobTimers.put(mob.method_5667(), timeStuck);

                            class_243 anchorVec = session.anchorPos.method_46558();
                            class_243 mobVec = mob.method_19538();

                            // A monster within 0.1 blocks of the anchor center is nudged so the
                            // direction below never normalizes a zero vector.
                            if (anchorVec.method_1025(mobVec) < 0.01) {
                                mobVec = mobVec.method_1031(0.1, 0.0, 0.1);
                            }

                            class_243 escapeDirection = mobVec.method_1020(anchorVec).method_1029();
                            // Target lies 66 blocks from the anchor center along the unit vector
                            // toward the monster, just past the 64-block bound; a monster due east
                            // of the anchor is sent to center x + 66.
                            class_243 escapeTarget = anchorVec.method_1019(escapeDirection.method_1021(66));

                            if (timeStuck >= 200) {
                                // Bloqué trop longtemps : téléportation hors de la zone, en surface
                                class_2338 safePos = world.method_8598(class_2902.class_2903.field_13203, class_2338.method_49637(escapeTarget.field_1352, 0, escapeTarget.field_1350));
                                mob.method_5859(safePos.method_10263() + 0.5, safePos.method_10264(), safePos.method_10260() + 0.5);

                                // Clearing the counter makes a monster that comes back start again
                                // from zero.
                                session.stuckMobTimers.remove(mob.method_5667());
                            } else {
                                double speed = 1.5;
                                // Below 200 ticks the monster is only sent walking toward the
                                // escape target at speed 1.5.
                                mob.method_5942().method_6337(escapeTarget.field_1352, escapeTarget.field_1351, escapeTarget.field_1350, speed);
                            }
                        }

                        // Counters for monsters no longer in the box are dropped, so the 200 ticks
                        // must be spent in consecutive sweeps.
                        session.stuckMobTimers.keySet().retainAll(currentMonsters);

                        // Calls method_31472 on every class_1303 entity in the box on each sweep.
                        world.method_8390(class_1303.class, zoneBox, e -> true).forEach(class_1297::method_31472);
                    }

                    if (world.method_8321(session.chestPos) instanceof AstralChestBlockEntity astralChest) {
                        class_1661 inv = player.method_31548();
                        for (int i = 0; i < class_1661.field_30641; i++) { //Parcourir la Hotbar
                            class_1799 stack = inv.method_5438(i);
                            // Refills only non-empty stacks whose item is a class_1747 and which
                            // are below their maximum count.
                            if (!stack.method_7960() && stack.method_7909() instanceof class_1747 && stack.method_7947() < stack.method_7914()) {
                                AstralItemKey key = new AstralItemKey(stack);
                                int amountInChest = astralChest.getItemCount(key); // Vérifier le coffre

                                // One item per slot per tick: a stack of 60 out of 64 needs four
                                // ticks, given the chest holds four.
                                if (amountInChest > 0) {
                                    // Retire du coffre et ajoute au stack
                                    astralChest.removeItems(key, 1);
                                    stack.method_7933(1);
                                }
                            }
                        }
                    }

                    // Empêche le joueur de rester sur une monture
                    if (player.method_5765()) {
                        player.method_5848();
                    }
                }
            }
        });

        AttackEntityCallback.EVENT.register((player, world, hand, entity, data) -> {
            // Builders get field_5814 for every attack; others get field_5811, the value the other
            // callbacks also return to leave an action alone.
            if (isBuilder(player)) return class_1269.field_5814;
            return class_1269.field_5811;
        });

        UseItemCallback.EVENT.register((player, world, hand) -> {
            // Builders get method_22431 with an empty stack for every item use, others
            // method_22430.
            if (isBuilder(player)) return class_1271.method_22431(class_1799.field_8037);
            return class_1271.method_22430(class_1799.field_8037);
        });

        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (isBuilder(player)) {
                // Using the anchor block itself is allowed before the zone check is made.
                if (world.method_8320(hitResult.method_17777()).method_26204() == AstralBuilding.ASTRAL_BUILDING_BLOCK) {
                    return class_1269.field_5811;
                }

                BuilderSession session = ACTIVE_SESSIONS.get(player.method_5667());

                // The hit overload also checks the block beside the clicked face: clicking the
                // outward face of a block at x+64 gives x+65, so it is refused.
                if (session != null && isOutsideZone(session.anchorPos, hitResult)) {
                    player.method_7353(class_2561.method_43470("§c[Astral] You cannot build outside the 64-block zone!"), true);
                    return class_1269.field_5814;
                }

                // Seuls les blocs peuvent être posés
                class_1799 stack = player.method_5998(hand);
                // Only a hand stack whose item is a class_1747 is allowed; any other item or an
                // empty hand is refused.
                if (!stack.method_7960() && stack.method_7909() instanceof class_1747) {
                    return class_1269.field_5811;
                }

                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });

        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            // Returning true leaves the break alone; client-side calls, other player types and
            // players without a session are not affected.
            if (world.method_8608() || !(player instanceof class_3222)) return true;
            if (!isBuilder(player)) return true;

            // blocs incassables
            if (state.method_26214(world, pos) < 0.0F) return false;

            BuilderSession session = ACTIVE_SESSIONS.get(player.method_5667());
            if (session != null && !isOutsideZone(session.anchorPos, pos)) {

                // Anchor and chest cannot be broken while the session is active, since losing
                // either ends it on the next tick.
                if (pos.equals(session.anchorPos) || pos.equals(session.chestPos)) {
                    player.method_7353(class_2561.method_43470("§c[Astral] You cannot mine the Nexus or Chest while the Builder State is active!"), true);
                    return false;
                }

                // Récupérer les drops naturels du bloc (compatible Fortune/Silk Touch)
                class_3218 serverWorld = (class_3218) world;
                // Drops are computed with the main-hand stack before the block is removed, so its
                // enchantments apply.
                List<class_1799> drops = class_2248.method_9609(state, serverWorld, pos, blockEntity, player, player.method_6047());

                if (serverWorld.method_8321(session.chestPos) instanceof AstralChestBlockEntity chest) {
                    for (class_1799 drop : drops) {
                        class_1799 leftover = chest.addItems(drop);
                        // Whatever addItems returns as non-empty is spawned at the block's center.
                        if (!leftover.method_7960() && leftover.method_7947() > 0) {
                            // Le coffre ne peut pas tout contenir : le reste tombe au sol
                            class_1542 itemEntity = new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, leftover);
                            serverWorld.method_8649(itemEntity);
                        }
                    }
                }

                // Plays the break effect for the state's raw id itself, because returning false
                // cancels the normal break.
                serverWorld.method_8444(player, class_6088.field_31144, pos, class_2248.method_9507(state));

                // Writes the default state of class_2246.field_10124 using flags field_31036.
                serverWorld.method_8652(pos, class_2246.field_10124.method_9564(), class_2248.field_31036);

                // Returning false stops the usual break from running a second time and dropping
                // items again.
                return false;
            }
            // Reached when the block is outside the zone or no session is found.
            player.method_7353(class_2561.method_43470("§c[Astral] You cannot mine outside the building zone!"), true);
            return false;
        });
    }
}
