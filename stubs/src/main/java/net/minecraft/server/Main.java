// Stand-in: Minecraft's server start.
package net.minecraft.server;

import java.util.*;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.itemgroup.v1.*;
import net.fabricmc.loader.Knot;
import net.minecraft.class_7706;

public class Main {
	public static void main(String[] args) throws Exception {
		Knot.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		// Client entrypoints run here too, which a dedicated game server does not do.
		Knot.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		MinecraftServer server = new MinecraftServer();
		FabricItemGroupEntries combat = new FabricItemGroupEntries(new ArrayList<>());
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).handlers.forEach(h -> h.modifyEntries(combat));
		System.out.println("Combat tab: " + combat.items());
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop"); ) {
			try {
				server.run(line);
			} catch (Exception e) {
				System.out.println("Error: " + e.getMessage());
			}
		}
	}
}
