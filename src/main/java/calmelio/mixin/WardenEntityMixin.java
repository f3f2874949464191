/*
 * Changes the behaviour of class_7260 entities tagged "warden_staff_summoned"; untagged ones fall
 * through to the original code in every hook. Each hook finds the owner by taking the first tag
 * starting with "warden_staff_owner:" and parsing the rest as a UUID; a missing or malformed tag
 * leaves the owner null and the hook does nothing. While that owner holds the friend effect, the
 * darkness pulse, anger gain, target validity and attack-target update all pass over them. Once
 * the effect ends, the tick hook drives the mob to hunt the owner within 32 blocks, and otherwise
 * retargets it to the nearest living entity.
 */
package calmelio.mixin;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3902;
import net.minecraft.class_4140;
import net.minecraft.class_7260;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import calmelio.WardenSStaff;

@Mixin(class_7260.class)
public class WardenEntityMixin {

	@Inject(method = "addDarknessToClosePlayers(Lnet/minecraft/server/world/ServerWorld;Lnet/minecraft/util/math/Vec3d;Lnet/minecraft/entity/Entity;I)V", at = @At("HEAD"), cancellable = true)
	private static void wss$protectOwnerFromDarkness(class_3218 world, class_243 pos, class_1297 cause, int range, CallbackInfo ci) {
		// Runs before the static darkness method; only a tagged class_7260 as cause is handled,
		// and any other cause gets the original behaviour.
		if (!(cause instanceof class_7260 warden)) {
			return;
		}

		if (!warden.method_5752().contains("warden_staff_summoned")) {
			return;
		}

		// Parse owner UUID from tag
		java.util.UUID ownerId = null;
		for (String tag : warden.method_5752()) {
			if (tag.startsWith("warden_staff_owner:")) {
				try {
					ownerId = java.util.UUID.fromString(tag.substring("warden_staff_owner:".length()));
				} catch (Exception ignored) {
				}
				// The loop stops at the first owner tag even when its UUID fails to parse, so a
				// later tag is never read.
				break;
			}
		}

		if (ownerId == null) {
			return;
		}

		// If method_18470 returns null, or the owner is dead or unbuffed, the original darkness
		// runs for everyone, owner included.
		class_1657 owner = world.method_18470(ownerId);
		if (owner != null && owner.method_5805() && owner.method_6059(WardenSStaff.WARDENS_FRIEND_EFFECT)) {
			// While owner has the buff, skip the vanilla darkness and apply it only to nearby non-owner players.
			ci.cancel();

			// method_5707(pos) is compared against maxSq as a squared distance: with range 20,
			// maxSq is 400, so a player 15 blocks away (225) is darkened and one 21 blocks away
			// (441) is not.
			double maxSq = range * range;
			for (class_1657 p : world.method_18456()) {
				// The owner is skipped by identity, so every other living player in range is
				// darkened, including other buffed owners.
				if (p != owner && p.method_5805() && p.method_5707(pos) <= maxSq) {
					// Apply darkness for 260 ticks
					p.method_6092(new class_1293(class_1294.field_38092, 260, 0, false, true, true));
				}
			}
		}
	}

	// 1) Prevent anger accumulating toward the staff owner while buffed.
	@Inject(method = "increaseAngerAt(Lnet/minecraft/entity/Entity;)V", at = @At("HEAD"), cancellable = true)
	private void wss$ignoreOwnerAnger(class_1297 entity, CallbackInfo ci) {
		class_7260 self = (class_7260) (Object) this;

		if (entity == null) return;
		if (!self.method_5752().contains("warden_staff_summoned")) return;

		java.util.UUID ownerId = null;
		for (String tag : self.method_5752()) {
			if (tag.startsWith("warden_staff_owner:")) {
				try {
					ownerId = java.util.UUID.fromString(tag.substring("warden_staff_owner:".length()));
				} catch (Exception ignored) {}
				break;
			}
		}
		if (ownerId == null) return;

		// Only anger toward the buffed owner is dropped; other players and non-player entities
		// still build anger, and anger toward the owner builds normally once the effect ends.
		if (entity instanceof class_1657 player) {
			if (player.method_5667().equals(ownerId) && player.method_6059(WardenSStaff.WARDENS_FRIEND_EFFECT)) {
				ci.cancel();
			}
		}
	}

	// 2) Prevent owner from being considered a valid target while buffed.
	@Inject(method = "isValidTarget(Lnet/minecraft/entity/Entity;)Z", at = @At("HEAD"), cancellable = true)
	private void wss$denyValidTargetForOwner(class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
		class_7260 self = (class_7260) (Object) this;

		if (entity == null) return;
		if (!self.method_5752().contains("warden_staff_summoned")) return;

		java.util.UUID ownerId = null;
		for (String tag : self.method_5752()) {
			if (tag.startsWith("warden_staff_owner:")) {
				try {
					ownerId = java.util.UUID.fromString(tag.substring("warden_staff_owner:".length()));
				} catch (Exception ignored) {}
				break;
			}
		}
		if (ownerId == null) return;

		if (entity instanceof class_1657 player) {
			if (player.method_5667().equals(ownerId) && player.method_6059(WardenSStaff.WARDENS_FRIEND_EFFECT)) {
				// Setting a return value cancels the original method, so the owner is reported as
				// invalid; every other case keeps the original answer.
				cir.setReturnValue(false);
			}
		}
	}

	// 3) Backup: even if somehow a target is explicitly set, prevent it while buffed.
	@Inject(method = "updateAttackTarget(Lnet/minecraft/entity/LivingEntity;)V", at = @At("HEAD"), cancellable = true)
	private void wss$preventTargetingOwnerWhileBuffed(class_1309 target, CallbackInfo ci) {
		class_7260 self = (class_7260) (Object) this;

		if (target instanceof class_1657 player) {
			if (!self.method_5752().contains("warden_staff_summoned")) return;

			java.util.UUID ownerId = null;
			for (String tag : self.method_5752()) {
				if (tag.startsWith("warden_staff_owner:")) {
					try {
						ownerId = java.util.UUID.fromString(tag.substring("warden_staff_owner:".length()));
					} catch (Exception ignored) {}
					break;
				}
			}
			if (ownerId == null) return;

			if (player.method_5667().equals(ownerId) && player.method_6059(WardenSStaff.WARDENS_FRIEND_EFFECT)) {
				ci.cancel();
			}
		}
	}

	@Inject(method = "tick()V", at = @At("TAIL"))
	private void wss$staffAggression(CallbackInfo ci) {
		class_7260 self = (class_7260) (Object) this;
		class_1937 world = self.method_37908();
		if (world.method_8608()) return;

		// Only apply extra aggression to staff-summoned wardens
		if (!self.method_5752().contains("warden_staff_summoned")) {
			return;
		}

		// Keep this brain memory set with a long expiry.
		self.method_18868().method_24525(class_4140.field_38103, class_3902.field_17274, 999999L);

		// One-time movement speed and strength boost for all staff wardens
		if (!self.method_5752().contains("warden_staff_boosted")) {
			self.method_6092(new class_1293(class_1294.field_5904, 999999, 1, false, false, false)); // Speed II
			self.method_6092(new class_1293(class_1294.field_5910, 999999, 0, false, false, false)); // Strength I
			self.method_5780("warden_staff_boosted");
		}

		// Resolve owner
		java.util.UUID ownerId = null;
		for (String tag : self.method_5752()) {
			if (tag.startsWith("warden_staff_owner:")) {
				try {
					ownerId = java.util.UUID.fromString(tag.substring("warden_staff_owner:".length()));
				} catch (Exception ignored) {}
				break;
			}
		}

		if (ownerId != null) {
			class_1657 owner = world.method_18470(ownerId);
			if (owner != null && owner.method_5805()) {
				// Reapplied on each tick while the owner is buffed, so the 60-tick burst keeps
				// renewing.
				if (owner.method_6059(WardenSStaff.WARDENS_FRIEND_EFFECT)) {
					// While Warden's Friend is active: keep a short speed burst refreshed.
					self.method_6092(new class_1293(class_1294.field_5904, 60, 3, false, false, false)); // Speed IV (~3s)
				} else {
					// Warden's Friend expired => keep this warden actively hunting the owner.
					if (!self.method_6059(class_1294.field_5904) || self.method_6112(class_1294.field_5904).method_5578() < 1) {
						// Speed II is restored only when no speed effect is present or its
						// amplifier is 0, so a remaining Speed IV burst runs out first.
						self.method_6092(new class_1293(class_1294.field_5904, 999999, 1, false, false, false));
					}
					// Keep pushing the owner (within 32 blocks) as the current target so it can't "give up".
					if (self.method_5858(owner) <= 1024.0D && self.method_5968() != owner) {
						// 1024 is 32 squared: the owner is forced as target only within 32 blocks,
						// and only when not already the target.
						self.method_5980(owner);
					}
				}
			}
		}

		// Only force-retarget if we have no valid target, OR the target is the owner with Warden's Friend.
		class_1309 current = self.method_5968();
		// A target beyond 32 blocks counts as lost (33 blocks gives 1089, above 1024); an unbuffed
		// owner kept as target above passes this check, so no scan runs.
		boolean needsRetarget = current == null || !current.method_5805() || self.method_5858(current) > 1024.0D;
		if (!needsRetarget && current instanceof class_1657 currentPlayer) {
			// Don't target owner while buffed
			java.util.UUID currentOwnerId = null;
			for (String tag : self.method_5752()) {
				if (tag.startsWith("warden_staff_owner:")) {
					try {
						currentOwnerId = java.util.UUID.fromString(tag.substring("warden_staff_owner:".length()));
					} catch (Exception ignored) {}
					break;
				}
			}
			if (currentOwnerId != null && currentPlayer.method_5667().equals(currentOwnerId) && currentPlayer.method_6059(WardenSStaff.WARDENS_FRIEND_EFFECT)) {
				// A buffed owner held as target is treated like having no target, which forces the
				// scan below.
				needsRetarget = true;
			}
		}

		if (!needsRetarget) return;

		// Scan for nearest valid target within 32 blocks
		class_238 box = self.method_5829().method_1014(32.0D);
		java.util.List<class_1309> candidates = world.method_8390(class_1309.class, box, e -> {
			// Dead entities, the mob itself and the buffed owner are excluded; any other living
			// class_1309 can be chosen.
			if (!e.method_5805() || e == self) return false;
			if (e instanceof class_1657 p) {
				java.util.UUID otherOwner = null;
				for (String tag : self.method_5752()) {
					if (tag.startsWith("warden_staff_owner:")) {
						try {
							otherOwner = java.util.UUID.fromString(tag.substring("warden_staff_owner:".length()));
						} catch (Exception ignored) {}
						break;
					}
				}
				if (otherOwner != null && p.method_5667().equals(otherOwner) && p.method_6059(WardenSStaff.WARDENS_FRIEND_EFFECT)) {
					return false;
				}
			}
			return true;
		});

		if (candidates.isEmpty()) return;

		class_1309 nearest = candidates.stream()
				.min(java.util.Comparator.comparingDouble(e -> e.method_5858(self)))
				.orElse(null);

		if (nearest != null) {
			self.method_5980(nearest);
		}
	}

}
