// Stand-in: Minecraft's Box.
package net.minecraft;

public record class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
	public class_238 method_1014(double d) { return new class_238(x1 - d, y1 - d, z1 - d, x2 + d, y2 + d, z2 + d); }
	/**
	 * Touching edges count, unlike the game.
	 */
	public boolean method_994(class_238 b) { return x1 <= b.x2 && b.x1 <= x2 && y1 <= b.y2 && b.y1 <= y2 && z1 <= b.z2 && b.z1 <= z2; }
}
