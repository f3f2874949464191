// Stand-in: Minecraft's StatusEffects.
package net.minecraft;

public class class_1294 {
	public static final class_6880<class_1291> field_5904 = entry("speed", class_4081.field_18271), field_5910 = entry("strength", class_4081.field_18271), field_38092 = entry("darkness", class_4081.field_18272);

	static class_6880<class_1291> entry(String name, class_4081 category) {
		// All colors are 0, unlike the game.
		return new class_6880<>(class_2960.method_60655("minecraft", name), new class_1291(category, 0) {});
	}
}
