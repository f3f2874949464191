// Stand-in: Minecraft's WardenEntity, with darkness, anger and targets as in the game.
package net.minecraft;

import java.util.*;

public class class_7260 extends class_1309 {
	public final class_4095 brain = new class_4095();
	public final Map<class_1297, Integer> anger = new HashMap<>();
	public class_1309 target;
	public boolean persistent;

	public class_7260(class_1299 type, class_1937 world) {
		super(world);
	}

	public class_4095 method_18868() { return brain; }
	public class_1309 method_5968() { return target; }
	public void method_5980(class_1309 target) { this.target = target; }
	public void method_5971() { persistent = true; }

	public static void method_42204(class_3218 world, class_243 pos, class_1297 cause, int range) {
		for (class_3222 p : world.method_18456()) {
			if (p.method_5707(pos) <= range * range) p.method_6092(new class_1293(class_1294.field_38092, 260, 0, false, false, true));
		}
	}

	public boolean method_42206(class_1297 entity) { return entity instanceof class_1309 && entity != this; }
	/**
	 * Anger has no cap here; the game caps it at 150.
	 */
	public void method_42213(class_1297 entity) { anger.merge(entity, 35, Integer::sum); }
	public void method_43274(class_1309 target) { method_5980(target); }

	@Override
	public void method_5773() {
		super.method_5773();
		long time = world.method_8510();
		if (time % 120 == 0) method_42204((class_3218) world, new class_243(x, y, z), this, 20);
		for (class_3222 p : world.method_18456()) {
			if (time % 20 != 0 || method_5858(p) > 256 || !method_42206(p)) continue;
			method_42213(p);
			if (target == null && anger.getOrDefault(p, 0) >= 80) method_43274(p);
		}
	}
}
