// Stand-in for Minecraft's command source.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public record CommandSourceStack(String name, int level) {
    /**
     * Prints to standard output instead of sending chat; a broadcast also prints the bracketed
     * copy that other operators would get.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        String text = message.get().getString();
        System.out.println(text);
        if (broadcast) System.out.println("[" + name + ": " + text + "]");
    }
}
