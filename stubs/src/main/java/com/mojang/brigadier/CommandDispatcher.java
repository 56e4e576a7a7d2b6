// Stand-in for brigadier's CommandDispatcher (not the real class): registered command trees, run word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
        return command;
    }

    /**
     * Splits the line on spaces (a leading / dropped) and follows the nodes the source may use; runs the command of the
     * node the last word reaches. No such path (unknown, incomplete or refused) is a CommandSyntaxException.
     */
    public int execute(String line, S source) throws CommandSyntaxException {
        String text = line.startsWith("/") ? line.substring(1) : line;
        String[] words = text.trim().split(" +");
        Map<String, Object> args = new HashMap<>();
        Command<S> command = find(roots, words, 0, source, args);
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + line);
        return command.run(new CommandContext<>(source, args));
    }

    private Command<S> find(List<ArgumentBuilder<S, ?>> nodes, String[] words, int i, S source, Map<String, Object> args) {
        for (ArgumentBuilder<S, ?> node : nodes) {
            if (!node.getRequirement().test(source)) continue;
            Object value;
            try {
                value = node.parse(words[i]);
            } catch (CommandSyntaxException e) {
                continue;
            }
            if (value == null) continue;
            boolean arg = !(node instanceof LiteralArgumentBuilder);
            if (arg) args.put(node.getName(), value);
            Command<S> found = i == words.length - 1 ? node.getCommand() : find(node.getArguments(), words, i + 1, source, args);
            if (found != null) return found;
            if (arg) args.remove(node.getName());
        }
        return null;
    }
}
