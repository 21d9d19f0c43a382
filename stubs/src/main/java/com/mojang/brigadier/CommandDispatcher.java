// Stand-in for Brigadier's CommandDispatcher: a tree of literal nodes that parses and runs command lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() { return root; }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        for (String word : input.trim().split("\\s+")) {
            CommandNode<S> child = node.getChild(word);
            if (child == null || !child.canUse(source)) {
                String error = (node == root ? "Unknown or incomplete command: " : "Incorrect argument for command: ") + input;
                throw new CommandSyntaxException(() -> error);
            }
            node = child;
        }
        if (node == root || node.getCommand() == null) throw new CommandSyntaxException(() -> "Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source));
    }
}
