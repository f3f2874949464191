// Stand-in: Minecraft's server.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.*;

public class MinecraftServer {
	public final class_3218 world = new class_3218(new class_5321<>(class_2960.method_60655("minecraft", "overworld")));
	public final class_3222 steve = new class_3222(world, "Steve"), alex = new class_3222(world, "Alex");
	final class_2170 commands = new class_2170();

	public MinecraftServer() {
		// Handlers fire at construction here; the game fires them as the server starts.
		ServerLifecycleEvents.SERVER_STARTING.handlers.forEach(h -> h.onServerStarting(this));
		steve.stack = new class_1799(class_7923.field_41178.entries.get(class_2960.method_60655("warden-s-staff-3iykr25w", "calmelio")));
		alex.method_5814(6, 0, 0);
		world.method_8649(steve);
		world.method_8649(alex);
	}

	public void run(String line) throws Exception {
		class_1792 staff = steve.stack.method_7909();
		if (line.equals("use")) staff.method_7836(world, steve, class_1268.field_5808);
		else if (line.startsWith("tooltip")) staff.method_67187(steve.stack, null, null, System.out::println, line.endsWith(" advanced") ? class_1836.field_41071 : class_1836.field_41070);
		else if (!line.startsWith("tick ")) commands.dispatcher.execute(line.replaceFirst("^/", ""), new class_2168(line.startsWith("/") ? steve : null));
		else {
			for (int i = Integer.parseInt(line.substring(5)); i > 0; i--) world.tick();
			for (class_1297 e : world.entities) System.out.println(e instanceof class_7260 w ? "Warden target: " + w.target : e + " effects: " + ((class_1309) e).effects.values());
		}
	}
}
