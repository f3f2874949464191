// Stand-in: Minecraft's Formatting.
package net.minecraft;

public enum class_124 {
	field_1061("red"), field_1060("green"), field_1080("gray"), field_1075("aqua"), field_1054("yellow"), field_1073("underline"), field_1063("dark_gray"), field_1065("gold"), field_1056("bold"), field_1064("light_purple");

	final String name;

	class_124(String name) { this.name = name; }
	/**
	 * Name, not the game's formatting code.
	 */
	public String toString() { return name; }
}
