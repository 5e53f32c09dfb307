// Stand-in: Minecraft's DustParticleEffect.
package net.minecraft;

import org.joml.Vector3f;

/**
 * Color and scale are discarded.
 */
public class class_2390 implements class_2394 {
	public class_2390(Vector3f color, float scale) {}
}
