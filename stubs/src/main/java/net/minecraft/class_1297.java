// Stand-in: Minecraft's Entity.
package net.minecraft;

import java.util.*;

public class class_1297 {
	public final class_1937 world;
	public final UUID uuid = UUID.randomUUID();
	public final Set<String> tags = new HashSet<>();
	public double x, y, z;

	public class_1297(class_1937 world) {
		this.world = world;
	}

	public Set<String> method_5752() { return tags; }
	public void method_5780(String tag) { tags.add(tag); }
	public UUID method_5667() { return uuid; }
	public boolean method_5805() { return true; }
	public class_1937 method_37908() { return world; }
	public double method_23317() { return x; }
	public double method_23318() { return y; }
	public double method_23321() { return z; }
	public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	/**
	 * A zero-size box at the position, unlike the game's sized box.
	 */
	public class_238 method_5829() { return new class_238(x, y, z, x, y, z); }
	public double method_5707(class_243 p) {
		double dx = p.x() - x, dy = p.y() - y, dz = p.z() - z;
		return dx * dx + dy * dy + dz * dz;
	}
	public double method_5858(class_1297 e) { return method_5707(new class_243(e.x, e.y, e.z)); }
	public void method_5773() {}
}
