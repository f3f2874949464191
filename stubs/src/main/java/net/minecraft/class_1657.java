// Stand-in: Minecraft's PlayerEntity.
package net.minecraft;

public class class_1657 extends class_1309 {
	public final String name;
	public class_1799 stack;

	public class_1657(class_1937 world, String name) {
		super(world);
		this.name = name;
	}

	public class_1799 method_5998(class_1268 hand) { return stack; }
	/**
	 * Prints to stdout, not to the player.
	 */
	public void method_7353(class_2561 text, boolean overlay) { System.out.println("[" + name + "] " + (overlay ? "overlay: " : "") + text); }
	public String toString() { return name; }
}
