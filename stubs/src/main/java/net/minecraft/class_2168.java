// Stand-in: Minecraft's ServerCommandSource.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record class_2168(class_3222 player) {
	public class_3222 method_44023() throws CommandSyntaxException {
		if (player == null) throw new CommandSyntaxException("Not a player");
		return player;
	}

	public void method_9213(class_2561 text) { System.out.println(text.method_27692(class_124.field_1061)); }
	/**
	 * Prints the feedback; the broadcast-to-ops flag is ignored.
	 */
	public void method_9226(Supplier<class_2561> text, boolean broadcastToOps) { System.out.println(text.get()); }
}
