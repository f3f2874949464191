// Stand-in: Minecraft's LivingEntity, whose status effects count down and expire.
package net.minecraft;

import java.util.*;

public class class_1309 extends class_1297 {
	public final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();

	public class_1309(class_1937 world) {
		super(world);
	}

	public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }
	public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); }
	public void method_6092(class_1293 instance) { effects.put(instance.type, instance); }

	@Override
	public void method_5773() {
		// Only effect countdown here; the game's tick does much more.
		effects.values().removeIf(i -> --i.duration <= 0);
	}
}
