// Stand-in: Fabric API's FabricItemGroupEntries.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.List;

import net.minecraft.class_1792;

public record FabricItemGroupEntries(List<class_1792> items) {
	public void method_45421(class_1792 item) { items.add(item); }
}
