/*
 * Defines the builder block, which starts or ends a player's builder session when used. It carries
 * an ACTIVE flag and a FACING direction, and only FACING is set at placement. Use is handled only
 * on the server through a chain of checks: dimension, empty hands, not riding and an adjacent
 * Astral Chest. Starting a session also requires that no mob is targeting the player. A failed
 * check returns early with a message. Passing them calls AstralStateManager to end an existing
 * session or to start one anchored at this block and the chest that was found.
 */
package com.example;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class AstralBuildingBlock extends class_2248 {
    public static final class_2746 ACTIVE = class_2746.method_11825("active");
    public static final class_2753 FACING = class_2741.field_12481;

    public AstralBuildingBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default state has ACTIVE false and a fixed FACING. Both properties must be appended
        // in method_9515 for this state to be set.
        method_9590(this.field_10647.method_11664()
                .method_11657(ACTIVE, false)
                .method_11657(FACING, class_2350.field_11043)
        );
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Only FACING comes from placement, taken from the context's direction passed through
        // method_10153. ACTIVE keeps its default.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ACTIVE, FACING);
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Client-side calls skip all checks and return the same result as the server path.
        if (!world.field_9236) {
            // In any dimension other than class_1937.field_25179, the block is removed and an
            // explosion of power 5 is created at its center instead of a session.
            if (world.method_27983() != class_1937.field_25179) {
                world.method_8650(pos, false);
                world.method_8437(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 5.0f, class_1937.class_7867.field_40889);
                return class_1269.field_5812;
            }

            // Verify completely empty hands
            if (!player.method_6047().method_7960() || !player.method_6079().method_7960()) {
                player.method_7353(class_2561.method_43470("§cYour hands must be completely empty to enter the Astral Builder State!"), true);
                return class_1269.field_5812;
            }

            // Verify not riding
            if (player.method_5765()) {
                player.method_7353(class_2561.method_43470("§cYou cannot enter the Astral Builder State while riding a vehicle!"), true);
                return class_1269.field_5812;
            }

            // Verify adjacent chest
            boolean foundChest = false;
            class_2338 chestPos = null;
            // The first matching neighbor in class_2350's declaration order wins, so with two
            // adjacent chests the session is tied to only one of them.
            for (class_2350 dir : class_2350.values()) {
                class_2338 adjacentPos = pos.method_10093(dir);
                if (world.method_8321(adjacentPos) instanceof AstralChestBlockEntity) {
                    foundChest = true;
                    chestPos = adjacentPos;
                    break;
                }
            }

            if (!foundChest) {
                player.method_7353(class_2561.method_43470("§cNo Astral Chest found nearby. Place me directly next to one!"), true);
            } else {
                class_3222 serverPlayer = (class_3222) player;

                // Use toggles the session. Ending still requires empty hands, no vehicle and an
                // adjacent chest, but it skips the combat check.
                if (AstralStateManager.isBuilder(serverPlayer)) {
                    AstralStateManager.endSession(serverPlayer);
                } else {
                    // Check hostile mobs
                    List<class_1308> angryMobs = world.method_8390(class_1308.class, player.method_5829().method_1014(24), mob -> mob.method_5968() == player);
                    if (!angryMobs.isEmpty()) {
                        player.method_7353(class_2561.method_43470("§cYou cannot enter the Astral Builder State while in combat!"), true);
                        return class_1269.field_5812;
                    }

                    AstralStateManager.startSession(serverPlayer, pos, chestPos);
                }
            }
        }
        // Every path, including refusals and the client side, returns class_1269.field_5812.
        return class_1269.field_5812;
    }
}
