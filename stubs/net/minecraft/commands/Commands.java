// Stand-in for Minecraft's Commands and Brigadier's tree: each instance is a node.
package net.minecraft.commands;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

public class Commands {
    public static final int LEVEL_GAMEMASTERS = 2;

    private final String word;
    private final Map<String, Commands> children = new HashMap<>();
    private Predicate<CommandSourceStack> requirement = source -> true;
    private ToIntFunction<Context> command;

    public interface Context { CommandSourceStack getSource(); }

    private Commands(String word) { this.word = word; }

    public static Commands literal(String word) { return new Commands(word); }

    public static Predicate<CommandSourceStack> hasPermission(int level) { return source -> source.level() >= level; }

    public Commands requires(Predicate<CommandSourceStack> requirement) { this.requirement = requirement; return this; }

    /**
     * A child with the same word replaces the earlier one, whereas Brigadier merges the two
     * subtrees.
     */
    public Commands then(Commands child) { children.put(child.word, child); return this; }

    public Commands executes(ToIntFunction<Context> command) { this.command = command; return this; }

    public Commands register(Commands child) { return then(child); }

    /**
     * Matches only literal words split on single spaces and checks each node's requirement along
     * the way. Any failure prints one line instead of sending an error to the source. The
     * command's int result is discarded.
     */
    public void execute(String line, CommandSourceStack source) {
        Commands node = this;
        for (String word : line.split(" ")) {
            node = node == null ? null : node.children.get(word);
            if (node != null && !node.requirement.test(source)) node = null;
        }
        if (node == null || node.command == null) System.out.println("Unknown or incomplete command");
        else node.command.applyAsInt(() -> source);
    }
}
