/*
 * Keeps 27 stacks in one list that the base container reads and replaces through method_11282 and
 * method_11281. The counting, taking and filling methods work on that same list, so what a builder
 * mines or uses is the same as what the chest screen shows. Stacks are matched through
 * AstralItemKey, which means the same item with other NBT is counted and filled separately.
 */
package com.example;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_2621;
import net.minecraft.class_2680;

/** The Astral chest's 27 slots, a 9x3 container like Minecraft's own chest; builders use it by kind of stack. */
public class AstralChestBlockEntity extends class_2621 {
	/**
	 * Not final because method_11281 can swap in a whole new list. Every method must read the
	 * field each time and not keep an older list.
	 */
	private class_2371<class_1799> inventory = class_2371.method_10213(27, class_1799.field_8037);

	public AstralChestBlockEntity(class_2338 pos, class_2680 state) {
		super(AstralBuilding.ASTRAL_CHEST_BLOCK_ENTITY, pos, state);
	}

	@Override
	public int method_5439() {
		// Must stay equal to the 27 slots made for inventory.
		return 27;
	}

	@Override
	protected class_2371<class_1799> method_11282() {
		return inventory;
	}

	@Override
	protected void method_11281(class_2371<class_1799> list) {
		inventory = list;
	}

	@Override
	protected class_2561 method_17823() {
		return class_2561.method_43471("block.astral_building.astral_chest");
	}

	@Override
	protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
		return class_1707.method_19245(syncId, playerInventory, this);
	}

	public int getItemCount(AstralItemKey key) {
		// Adds up the counts of every slot whose item and NBT match key. The result is 0 when
		// nothing matches.
		return inventory.stream().filter(key::matches).mapToInt(class_1799::method_7947).sum();
	}

	/** Takes up to amount items from the matching stacks. */
	public void removeItems(AstralItemKey key, int amount) {
		// Drains matching slots in slot order. For example, with 64 and 36 stone and amount 70, it
		// takes all 64, then 6 of the 36, leaving 30. An amount above the total empties every
		// matching stack and gives no error.
		for (class_1799 stack : inventory) {
			if (amount > 0 && key.matches(stack)) {
				int taken = Math.min(amount, stack.method_7947());
				stack.method_7934(taken);
				amount -= taken;
			}
		}
	}

	/** Fills the matching stacks up to their maximum, then the empty slots; returns what did not fit. */
	public class_1799 addItems(class_1799 stack) {
		class_1799 rest = stack.method_7972();
		AstralItemKey key = new AstralItemKey(rest);
		for (class_1799 slot : inventory) {
			// Empty slots are skipped here because the second pass fills them with new stacks.
			if (!slot.method_7960() && key.matches(slot)) {
				// The room in a slot is its maximum (method_7914) minus its count, so a full
				// matching stack takes 0.
				int moved = Math.min(rest.method_7947(), slot.method_7914() - slot.method_7947());
				slot.method_7933(moved);
				rest.method_7934(moved);
			}
		}
		// Stops as soon as rest is empty, so no more empty slots are used than needed.
		for (int i = 0; i < inventory.size() && !rest.method_7960(); i++) {
			if (inventory.get(i).method_7960()) {
				class_1799 placed = rest.method_7972();
				// Each new stack is capped at the maximum stack size, so a large rest spreads over
				// several empty slots.
				placed.method_7939(Math.min(rest.method_7947(), rest.method_7914()));
				rest.method_7934(placed.method_7947());
				inventory.set(i, placed);
			}
		}
		// Returns the shared empty stack when everything fitted. Otherwise it returns the part
		// that did not fit, which the caller has to deal with.
		return rest.method_7960() ? class_1799.field_8037 : rest;
	}
}
