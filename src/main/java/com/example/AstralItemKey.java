package com.example;

import java.util.Objects;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

/** A kind of stack in the Astral chest: the item and its NBT. A stack matches when both are the same. */
public record AstralItemKey(class_1792 item, class_2487 nbt) {
	public AstralItemKey(class_1799 stack) {
		this(stack.method_7909(), stack.method_7969());
	}

	public boolean matches(class_1799 stack) {
		// A key without NBT matches only stacks without NBT, so a renamed stack never joins a
		// plain one.
		return stack.method_31574(item) && Objects.equals(nbt, stack.method_7969());
	}
}
