// Stand-in: Brigadier's CommandDispatcher, the root node.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> extends LiteralArgumentBuilder<S> {
	public CommandDispatcher() {
		super("");
	}

	public void register(LiteralArgumentBuilder<S> command) { then(command); }

	public int execute(String input, S source) throws CommandSyntaxException {
		LiteralArgumentBuilder<S> node = this;
		// Only literal words are matched; Brigadier also parses arguments.
		for (String word : input.split(" +")) node = node == null ? null : node.children.get(word);
		if (node == null || node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		return node.command.run(new CommandContext<>(source));
	}
}
