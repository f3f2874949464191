// Stand-in: Minecraft's Text and MutableText.
package net.minecraft;

import java.util.*;

public record class_2561(String string, List<class_124> formats) {
	public static class_2561 method_43470(String string) { return new class_2561(string, new ArrayList<>()); }
	public class_2561 method_27692(class_124 format) { formats.add(format); return this; }
	public class_2561 method_27695(class_124... formats) { this.formats.addAll(List.of(formats)); return this; }
	public String toString() { return formats.isEmpty() ? string : string + " " + formats; }
}
