// Stand-in for Brigadier's CommandDispatcher: a tree of literal nodes that parses and runs command lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.*;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() { return root; }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandSyntaxException error = new CommandSyntaxException(() -> "Unknown or incomplete command: " + input);
        CommandNode<S> node = root;
        // Splits on any whitespace and matches literal children only; real Brigadier also parses
        // argument nodes.
        for (String word : input.trim().split("\\s+")) {
            node = node.getChild(word);
            if (node == null || !node.canUse(source)) throw error;
        }
        if (node == root || node.getCommand() == null) throw error;
        return node.getCommand().run(new CommandContext<>(source));
    }
}
