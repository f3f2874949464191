// Stand-in: Minecraft's Registry.
package net.minecraft;

import java.util.*;

public class class_2378<T> {
	public final Map<class_2960, T> entries = new HashMap<>();

	public static <T> class_6880<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
		// Duplicates overwrite here; the game's registry throws.
		registry.entries.put(id, value);
		return new class_6880<>(id, value);
	}

	public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
		registry.entries.put(key.method_29177(), value);
		return value;
	}
}
