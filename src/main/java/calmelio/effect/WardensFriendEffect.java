package calmelio.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

/**
 * A marker effect: the mixin only checks whether a player has it, never its level or duration.
 */
public class WardensFriendEffect extends class_1291 {
	public WardensFriendEffect() {
		super(class_4081.field_18271, 0x4B0082);
	}

	@Override
	public boolean method_5552(int duration, int amplifier) {
		// No per-tick effect; logic is handled in WardenEntityMixin.
		return false;
	}
}
