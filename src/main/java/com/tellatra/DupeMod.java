/*
 * Doubles the item stack in each player's main hand on the tick they start sneaking, optionally
 * clamped to the item's maximum stack size. Initialization reads the cap flag from a text file,
 * then registers an operator command that reports or sets it and a server-tick handler that
 * compares each player's sneak state with the previous tick's. The command writes each change back
 * to that file.
 */
package com.tellatra;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class DupeMod implements ModInitializer {

    // Track sneak state per player to detect "just pressed"
    private static final Map<UUID, Boolean> SNEAK_STATE = new HashMap<>();

    // Cap state: on by default. Toggled by the command, persisted to tellatra.txt.
    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("tellatra.txt");
    /**
     * Stays true when the file is missing or unreadable, because loadConfig only assigns it after
     * a successful read.
     */
    private static boolean capEnabled = true;

    @Override
    public void onInitialize() {
        loadConfig();

        // Register the /tellatra [cap enable|disable] operator command (permission level 2)
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                dispatcher.register(Commands.literal("tellatra")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS)) // OP level 2
                        .then(Commands.literal("cap")
                                .then(Commands.literal("enable")
                                        .executes(ctx -> setCap(ctx.getSource(), true)))
                                .then(Commands.literal("disable")
                                        .executes(ctx -> setCap(ctx.getSource(), false))))
                        .executes(ctx -> {
                            // Bare /tellatra with no arguments only reports the current flag and
                            // returns 1 as the success count.
                            ctx.getSource().sendSuccess(
                                    () -> Component.literal(
                                            "TellaTra cap is " + (capEnabled ? "enabled" : "disabled")),
                                    false);
                            return 1;
                        }))
        );

        // Per tick, detect the transition sneak false -> true and double the main-hand stack
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                boolean sneaking   = player.isShiftKeyDown();
                // Players not yet in the map count as not sneaking, so a player already sneaking
                // on their first observed tick gets one doubling.
                boolean wasSneaking = SNEAK_STATE.getOrDefault(player.getUUID(), false);

                if (sneaking && !wasSneaking) {
                    ItemStack mainHand = player.getMainHandItem();
                    if (!mainHand.isEmpty()) {
                        // Multiplying as a long avoids int overflow: a count of 1,500,000,000
                        // gives 3,000,000,000, clamped to Integer.MAX_VALUE.
                        int newCount = (int) Math.min(mainHand.getCount() * 2L, Integer.MAX_VALUE);
                        // With the cap on, a count of 40 becomes 80 and is then clamped to the max
                        // stack size, for example 64.
                        if (capEnabled) newCount = Math.min(newCount, mainHand.getMaxStackSize());
                        mainHand.setCount(newCount);
                    }
                }

                // Recorded every tick, so holding sneak doubles only once until it is released and
                // pressed again.
                SNEAK_STATE.put(player.getUUID(), sneaking);
            }
        });
    }

    private static int setCap(CommandSourceStack src, boolean value) {
        capEnabled = value;
        // Write errors are swallowed, so a failed save still leaves the in-memory flag changed.
        saveConfig();
        // Broadcast to the executor and other operators
        src.sendSuccess(() -> Component.literal("TellaTra cap " + (value ? "enabled" : "disabled")), true);
        if (!value) {
            src.sendSuccess(() -> Component.literal("Warning: stacks above 99 won't save and are lost when the world reloads."),
                    false);
        }
        return 1;
    }

    private static void loadConfig() {
        try {
            // Any content other than "true", ignoring case and surrounding whitespace, disables
            // the cap.
            if (Files.exists(CONFIG_PATH))
                capEnabled = Boolean.parseBoolean(Files.readString(CONFIG_PATH).trim());
        } catch (IOException ignored) {}
    }

    private static void saveConfig() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, String.valueOf(capEnabled));
        } catch (IOException ignored) {}
    }
}
