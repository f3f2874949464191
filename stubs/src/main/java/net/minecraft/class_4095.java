// Stand-in: Minecraft's Brain.
package net.minecraft;

import java.util.*;

public class class_4095 {
	public final Map<class_4140, Object> memories = new HashMap<>();

	/**
	 * Expiry is ignored here.
	 */
	public void method_24525(class_4140 type, Object value, long expiry) { memories.put(type, value); }
}
