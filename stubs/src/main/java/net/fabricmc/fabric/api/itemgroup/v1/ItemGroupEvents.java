// Stand-in: Fabric API's ItemGroupEvents.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.*;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_5321;

public class ItemGroupEvents {
	static final Map<class_5321<?>, Event<ModifyEntries>> events = new HashMap<>();

	public static Event<ModifyEntries> modifyEntriesEvent(class_5321<?> group) { return events.computeIfAbsent(group, g -> new Event<>()); }

	public interface ModifyEntries {
		void modifyEntries(FabricItemGroupEntries entries);
	}
}
