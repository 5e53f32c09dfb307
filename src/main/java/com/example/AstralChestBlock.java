/*
 * Each Astral chest block gets its own AstralChestBlockEntity at its position. Using the block
 * passes that entity to the player's screen-opening call.
 */
package com.example;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/** The Astral chest: holds an {@link AstralChestBlockEntity} and opens its screen for the player who uses it. */
public class AstralChestBlock extends class_2237 {
	public AstralChestBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new AstralChestBlockEntity(pos, state);
	}

	@Override
	public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	@Override
	public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		// The screen opens only when field_9236 is false and the block entity at pos really is an
		// Astral chest. The same result is returned in every case.
		if (!world.field_9236 && world.method_8321(pos) instanceof AstralChestBlockEntity chest) {
			player.method_17355(chest);
		}
		return class_1269.field_5812;
	}
}
