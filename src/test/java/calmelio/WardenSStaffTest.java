/*
 * Drives the staff mod end to end: one boot runs Main with only "stop" on stdin and keeps its
 * console text, then each test gets a fresh MinecraftServer with Steve holding the staff at the
 * origin and Alex six blocks along x. Tests feed text lines to server.run or call the item's use
 * method directly, then check captured output, entities, effects, tags and warden state.
 */
package calmelio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.function.Executable;

import net.minecraft.*;
import net.minecraft.server.*;

class WardenSStaffTest {
	static final class_1269 SUCCESS = class_1269.field_5812;
	/**
	 * Console text of the one boot in start, read by the load, client and combat tab tests.
	 */
	static String boot;
	MinecraftServer server = new MinecraftServer();
	class_3222 steve = server.steve, alex = server.alex;

	/**
	 * Sends stdout and stderr into one buffer and returns the text; the finally restores both
	 * streams even if the code throws.
	 */
	static String out(Executable run) throws Throwable {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		System.setErr(System.out);
		try {
			run.execute();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return bytes.toString();
	}

	@BeforeAll
	static void start() throws Throwable {
		// Main reads lines until "stop", so with this input the boot returns instead of blocking
		// on input.
		System.setIn(new ByteArrayInputStream("stop\n".getBytes()));
		// Registers the mod before any test server looks up the staff or collects command
		// handlers.
		boot = out(() -> Main.main(new String[0]));
	}

	String run(String... lines) throws Throwable {
		return out(() -> {
			for (String line : lines) server.run(line);
		});
	}

	/**
	 * Calls use directly so tests see the returned result and can pass any world.
	 */
	class_1269 use(class_1937 world) {
		return steve.stack.method_7909().method_7836(world, steve, class_1268.field_5808);
	}

	class_7260 summon() {
		use(server.world);
		// Steve and Alex are entities 0 and 1, so the first spawned entity is at index 2.
		return (class_7260) server.world.entities.get(2);
	}

	@Test
	void loadsTheModWithItsEffectAndStaff() {
		assertTrue(boot.contains("Initializing Warden S Staff Mod!"));
		assertTrue(class_7923.field_41174.entries.containsKey(class_2960.method_60655(WardenSStaff.MOD_ID, "wardens_friend")));
		assertEquals(1, steve.stack.method_7909().settings.maxCount);
	}

	@Test
	void loadsTheClient() {
		assertTrue(boot.contains("Warden S Staff Mod Client Initializer loaded."));
	}

	@Test
	void listsTheStaffInTheCombatTab() {
		assertTrue(boot.contains("Combat tab: [warden-s-staff-3iykr25w:calmelio]"));
	}

	@Test
	void usingTheStaffSummonsAWardenAndBuffsTheUser() throws Throwable {
		assertTrue(run("use").matches("(?s)\\[Steve\\] overlay: A Warden has been summoned!.*\\[green\\]\nSound minecraft:entity.warden.roar\n"));
		class_7260 warden = (class_7260) server.world.entities.get(2);
		// Steve stands at the origin, so the warden lands 2 blocks off on x and z.
		assertEquals(List.of(2.0, 0.0, 2.0), List.of(warden.x, warden.y, warden.z));
		assertEquals(Set.of("warden_staff_summoned", "warden_staff_owner:" + steve.uuid), warden.tags);
		assertTrue(warden.persistent);
		assertEquals(1200, steve.method_6112(WardenSStaff.WARDENS_FRIEND_EFFECT).duration);
	}

	@Test
	void onAClientWorldTheStaffOnlySucceeds() throws Throwable {
		class_1937 client = new class_1937(server.world.key, true);
		assertEquals("", out(() -> assertEquals(SUCCESS, use(client))));
		assertTrue(client.entities.isEmpty() && steve.effects.isEmpty());
	}

	@Test
	void theCooldownHolds3600TicksInEachDimension() throws Throwable {
		use(server.world);
		server.world.time = 21;
		// 3600 - 21 = 3579 ticks left, which is 178.95 seconds, shown as 178.
		assertEquals("[Steve] overlay: Warden's Staff is on cooldown! 178 seconds remaining. [red]\n", out(() -> assertEquals(class_1269.field_5814, use(server.world))));
		// This world is at tick 0, inside the first cooldown, yet use succeeds, so cooldowns are
		// kept per dimension.
		assertEquals(SUCCESS, use(new class_3218(new class_5321<>(class_2960.method_60655("minecraft", "the_nether")))));
		server.world.time = 3600;
		assertEquals(SUCCESS, use(server.world));
	}

	@Test
	void theTooltipHas11LinesAnd5DebugLinesWhenAdvancedAndAGlint() throws Throwable {
		assertEquals(11, run("tooltip").lines().count());
		assertEquals(16, run("tooltip advanced").lines().count());
		assertTrue(steve.stack.method_7909().method_7886(steve.stack));
	}

	@Test
	void cdResetClearsThePlayersCooldownAndRefusesTheConsole() throws Throwable {
		use(server.world);
		assertEquals("Warden's Staff cooldown reset.\nNo active cooldown to reset.\nThis command can only be used by a player. [red]\n", run("/cd reset", "/cd reset", "cd reset"));
		assertEquals(SUCCESS, use(server.world));
	}

	@Test
	void aServerStartClearsTheCooldowns() {
		use(server.world);
		// A new server reruns the server-starting handlers, and their reset also frees this
		// server's staff.
		new MinecraftServer();
		assertEquals(SUCCESS, use(server.world));
	}

	@Test
	void wardensFriendIsABeneficialEffectWithNoTickWork() {
		class_1291 effect = WardenSStaff.WARDENS_FRIEND_EFFECT.comp_349();
		assertEquals(List.of(class_4081.field_18271, 0x4B0082, false), List.of(effect.category, effect.color, effect.method_5552(1, 0)));
	}

	@Test
	void theStaffWardensDarknessSparesOnlyTheBuffedOwner() throws Throwable {
		// Time hits 120, so the warden pulses; Alex ticks before it, so his 260 is not yet counted
		// down.
		run("use", "tick 120");
		assertEquals(260, alex.method_6112(class_1294.field_38092).duration);
		assertFalse(steve.method_6059(class_1294.field_38092));
		// A plain warden as the cause reaches Steve despite the buff.
		class_7260.method_42204(server.world, new class_243(0, 0, 0), new class_7260(class_1299.field_38095, server.world), 20);
		assertTrue(steve.method_6059(class_1294.field_38092));
	}

	@Test
	void theStaffWardenGainsNoAngerAtItsBuffedOwner() {
		class_7260 warden = summon();
		warden.method_42213(steve);
		warden.method_42213(alex);
		assertEquals(Map.of(alex, 35), warden.anger);
	}

	@Test
	void theOwnerIsAValidTargetOnlyWithoutTheBuff() {
		class_7260 warden = summon();
		assertFalse(warden.method_42206(steve));
		steve.effects.clear();
		assertTrue(warden.method_42206(steve));
	}

	@Test
	void anAttackTargetOnTheBuffedOwnerIsRefused() {
		class_7260 warden = summon();
		warden.method_43274(steve);
		assertNull(warden.target);
	}

	@Test
	void theStaffWardenHuntsTheNearestOtherThenItsOwnerWhenTheBuffEnds() throws Throwable {
		class_7260 warden = summon();
		run("tick 1");
		assertTrue(warden.brain.memories.containsKey(class_4140.field_38103) && warden.tags.contains("warden_staff_boosted"));
		assertEquals(List.of(3, 0), List.of(warden.method_6112(class_1294.field_5904).amplifier, warden.method_6112(class_1294.field_5910).amplifier));
		assertSame(alex, warden.target);
		class_3222 bob = new class_3222(server.world, "Bob");
		bob.method_5814(2, 0, 30);
		server.world.method_8649(bob);
		alex.method_5814(40, 0, 0);
		run("tick 1");
		// From the warden at (2, 0, 2), Bob is 784 away squared and Alex is 1448, so Bob is
		// nearer.
		assertSame(bob, warden.target);
		// 1 + 1 + 1300 = 1302 ticks, which exceeds Steve's 1200-tick buff.
		run("tick 1300");
		assertSame(steve, warden.target);
		assertEquals(1, warden.method_6112(class_1294.field_5904).amplifier);
	}
}
