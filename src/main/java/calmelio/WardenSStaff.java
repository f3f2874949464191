/*
 * Sets up the mod when the loader calls onInitialize: it registers the status effect and the staff
 * item under MOD_ID, adds the item to a creative tab, wipes WardenSStaffItem's cooldown map
 * whenever a server starts, and adds a /cd reset command. The two public static fields are filled
 * here and read later by WardenSStaffItem and WardenEntityMixin, so they stay null until
 * onInitialize has run.
 */
package calmelio;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1291;
import net.minecraft.class_1792;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import calmelio.effect.WardensFriendEffect;
import calmelio.item.WardenSStaffItem;

public class WardenSStaff implements ModInitializer {
	public static final String MOD_ID = "warden-s-staff-3iykr25w";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	public static class_1792 WARDENS_STAFF_ITEM;
	/**
	 * Holds the registered effect entry; the item applies it as the buff, and the mixin tests for
	 * it with method_6059 to decide whether the owner is spared.
	 */
	public static class_6880<class_1291> WARDENS_FRIEND_EFFECT;

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Warden S Staff Mod!");

		// Register custom effect
		class_1291 wardensFriend = new WardensFriendEffect();
		WARDENS_FRIEND_EFFECT = class_2378.method_47985(
			class_7923.field_41174,
			class_2960.method_60655(MOD_ID, "wardens_friend"),
			wardensFriend
		);

		// Register item
		class_2960 itemId = class_2960.method_60655(MOD_ID, "calmelio");
		// The same key is passed to registerItem, which applies it to the settings again with
		// method_63686 before building the item.
		class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);

		WARDENS_STAFF_ITEM = registerItem(itemKey, WardenSStaffItem::new,
			new class_1792.class_1793().method_63686(itemKey).method_7889(1));

		// Add to creative tab
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register((entries) -> {
			entries.method_45421(WARDENS_STAFF_ITEM);
		});

		// Clear staff cooldowns when server starts (clean slate on reload)
		ServerLifecycleEvents.SERVER_STARTING.register(server -> WardenSStaffItem.clearAllCooldowns());

		// /cd reset command
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			dispatcher.register(class_2170.method_9247("cd")
					.then(class_2170.method_9247("reset")
							.executes(ctx -> {
								class_2168 source = ctx.getSource();
								class_3222 player;
								try {
									// Any exception from method_44023 is taken to mean the sender
									// is not a player, so the command reports an error and returns
									// 0.
									player = source.method_44023();
								} catch (Exception e) {
									source.method_9213(class_2561.method_43470("This command can only be used by a player."));
									return 0;
								}

								// Only the entry for the sender's current world is removed;
								// cooldowns held in other worlds stay in place.
								boolean reset = WardenSStaffItem.resetCooldownForWorld(player, player.method_37908());
								source.method_9226(
										() -> class_2561.method_43470(reset ? "Warden's Staff cooldown reset." : "No active cooldown to reset."),
										true
								);
								return 1;
							})
					)
			);
		});
	}


	/**
	 * Builds the item through factory from settings that already carry its registry key, then
	 * registers it under that key and returns the registered instance typed as T.
	 */
	private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
		class_1792.class_1793 itemSettings = settings.method_63686(key);
		T item = factory.apply(itemSettings);
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}
}
