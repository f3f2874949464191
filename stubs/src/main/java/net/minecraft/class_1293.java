// Stand-in: Minecraft's StatusEffectInstance.
package net.minecraft;

public class class_1293 {
	public final class_6880<class_1291> type;
	public final int amplifier;
	public int duration;

	/**
	 * Drops the three flags the game stores.
	 */
	public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public int method_5578() { return amplifier; }
	public String toString() { return type.id().method_12832() + " " + duration; }
}
