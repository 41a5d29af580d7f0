// Stand-in server, the host that loads the mod.
package net.minecraft.server;

import com.tellatra.DupeMod;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    public final Commands commands = Commands.literal("");
    private final List<ServerPlayer> players = new ArrayList<>();

    /**
     * Unlike a real server, each instance initializes its own mod, and the event lists are static,
     * so listeners pile up across instances. Every registration callback so far is replayed onto
     * this server's tree.
     */
    public MinecraftServer() {
        new DupeMod().onInitialize();
        CommandRegistrationCallback.EVENT.forEach(callback -> callback.register(commands, null, null));
    }

    public MinecraftServer getPlayerList() { return this; }

    public List<ServerPlayer> getPlayers() { return players; }

    /**
     * Only fires the end-of-tick listeners; no world is updated.
     */
    public void tick() { ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.accept(this)); }
}
