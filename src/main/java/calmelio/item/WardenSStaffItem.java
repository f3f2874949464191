/*
 * Implements the summoning staff: when world.field_9236 is false, a use checks a per-player,
 * per-world cooldown, spawns a tagged class_7260 offset by two blocks on X and Z, gives the user
 * the friend effect for 1200 ticks and records the use time. WardenEntityMixin reads the tags
 * written here to spare the owner while the effect lasts. Cooldowns live in a private static map
 * shared by every instance and never written anywhere, so they vanish on restart; WardenSStaff
 * also clears them at server start and through /cd reset.
 */
package calmelio.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7260;

import calmelio.WardenSStaff;

public class WardenSStaffItem extends class_1792 {

	/**
	 * Both tick counts are repeated as literal text in the tooltip and the summon message, so
	 * changing them needs matching text edits.
	 */
	private static final int COOLDOWN_TICKS = 3600; // 3 minutes
	private static final int BUFF_DURATION_TICKS = 1200; // 1 minute

	// Cooldown tracking: key = playerUUID|worldRegistryKey, value = world time
	private static final Map<String, Long> cooldowns = new HashMap<>();

	public WardenSStaffItem(class_1792.class_1793 settings) {
		super(settings);
	}

	/**
	 * Joining the UUID with the world's identifier keeps a use in one dimension from blocking the
	 * staff in another.
	 */
	private static String cooldownKey(UUID playerId, class_1937 world) {
		return playerId.toString() + "|" + world.method_27983().method_29177().toString();
	}

	/**
	 * True only when an entry existed and was removed.
	 */
	public static boolean resetCooldownForWorld(class_1657 player, class_1937 world) {
		return cooldowns.remove(cooldownKey(player.method_5667(), world)) != null;
	}

	public static void clearAllCooldowns() {
		cooldowns.clear();
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		user.method_5998(hand);

		if (!world.field_9236) {
			long currentTime = world.method_8510();
			UUID playerId = user.method_5667();
			String cdKey = cooldownKey(playerId, world);

			// Check per-dimension cooldown
			if (cooldowns.containsKey(cdKey)) {
				long lastUsed = cooldowns.get(cdKey);
				// Example: used at tick 1000 and tried again at 2000, so 1000 ticks have passed
				// and 2600 remain, shown as 130 seconds after integer division by 20.
				long timeSinceLastUse = currentTime - lastUsed;

				if (timeSinceLastUse < COOLDOWN_TICKS) {
					long remainingTicks = COOLDOWN_TICKS - timeSinceLastUse;
					int remainingSeconds = (int) (remainingTicks / 20);

					user.method_7353(class_2561.method_43470("Warden's Staff is on cooldown! " + remainingSeconds + " seconds remaining."
					).method_27692(class_124.field_1061), true);

					// A blocked use returns here, so no mob spawns and the stored time is not
					// refreshed.
					return class_1269.field_5814;
				}
			}

			class_7260 warden = new class_7260(class_1299.field_38095, world);

			warden.method_5814(user.method_23317() + 2, user.method_23318(), user.method_23321() + 2);
			warden.method_5971();

			// Mark as staff-summoned and owner for targeting prevention
			warden.method_5780("warden_staff_summoned");
			warden.method_5780("warden_staff_owner:" + playerId.toString());

			// The tags are attached before the entity is added, so the mixin finds them from its
			// first tick.
			world.method_8649(warden);

			class_1293 friendEffect = new class_1293(WardenSStaff.WARDENS_FRIEND_EFFECT, BUFF_DURATION_TICKS, 0, false, true, true);
			user.method_6092(friendEffect);

			// The timestamp is stored only after a successful summon, so the cooldown counts from
			// this use.
			cooldowns.put(cdKey, currentTime);

			user.method_7353(
					class_2561.method_43470("A Warden has been summoned! You are protected for 1 minute, then it will attack you."
					).method_27692(class_124.field_1060), true);

			world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
					class_3417.field_38075,
					class_3419.field_15248, 1.0f, 1.0f);
		}

		return class_1269.field_5812;
	}

	@Override
	public boolean method_7886(class_1799 stack) {
		return true;
	}

	@Override
	public void method_67187(class_1799 stack, class_1792.class_9635 context,
							 class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {

		textConsumer.accept(class_2561.method_43470("⚡ Right-click to summon a Warden").method_27692(class_124.field_1080));
		textConsumer.accept(class_2561.method_43470("🛡 Grants Warden's Friend buff for 1 minute").method_27692(class_124.field_1075));
		textConsumer.accept(class_2561.method_43470("⏱ Cooldown: 3 minutes").method_27692(class_124.field_1061));

		textConsumer.accept(class_2561.method_43470(""));

		textConsumer.accept(class_2561.method_43470("▼ Details:")
				.method_27695(class_124.field_1054, class_124.field_1073));

		textConsumer.accept(class_2561.method_43470("• Spawned Warden ignores you while buffed, then turns on you when it ends").method_27692(class_124.field_1063));
		textConsumer.accept(class_2561.method_43470("• Protection lasts 60 seconds").method_27692(class_124.field_1063));
		textConsumer.accept(class_2561.method_43470("• Warden spawns 2 blocks away").method_27692(class_124.field_1063));
		textConsumer.accept(class_2561.method_43470("• Only affects staff-summoned Wardens").method_27692(class_124.field_1063));

		textConsumer.accept(class_2561.method_43470(""));

		textConsumer.accept(class_2561.method_43470("⚠ Warning: Wild Wardens are still hostile!")
				.method_27695(class_124.field_1065, class_124.field_1056));

		// These extra lines appear only when type.method_8035() is true.
		if (type.method_8035()) {
			textConsumer.accept(class_2561.method_43470(""));
			textConsumer.accept(class_2561.method_43470("Debug Info:")
					.method_27695(class_124.field_1064, class_124.field_1056));
			textConsumer.accept(class_2561.method_43470("Effect ID: wardens_friend").method_27692(class_124.field_1064));
			textConsumer.accept(class_2561.method_43470("Cooldown: 3600 ticks").method_27692(class_124.field_1064));
			textConsumer.accept(class_2561.method_43470("Buff Duration: 1200 ticks").method_27692(class_124.field_1064));
		}
	}

}
