package com.tellatra;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.Test;

public class DupeModTest {
    private static final CommandSourceStack OP = new CommandSourceStack("op", 2);
    private final MinecraftServer server = new MinecraftServer();

    @Test
    public void capCommandForOperators() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures everything the stub command sources print, so the whole session can be compared
        // as one string.
        System.setOut(new PrintStream(printed));
        // A level 0 source fails the operator requirement, which gives the unknown command line.
        server.commands.execute("tellatra cap disable", new CommandSourceStack("guest", 0));
        server.commands.execute("tellatra cap disable", OP);
        System.out.println(Files.readString(Path.of("config/tellatra.txt")));
        server.commands.execute("tellatra", OP);
        // Writing true before building a second server shows that the cap state is read from
        // config/tellatra.txt at startup.
        Files.writeString(Path.of("config/tellatra.txt"), "true");
        new MinecraftServer().commands.execute("tellatra", OP);
        System.setOut(out);
        assertEquals("Unknown or incomplete command\nTellaTra cap disabled\n[op: TellaTra cap disabled]\nWarning: stacks above 99"
                + " won't save and are lost when the world reloads.\nfalse\nTellaTra cap is disabled\nTellaTra cap is enabled\n",
                printed.toString());
    }

    @Test
    public void sneakDoublesOnce() {
        ItemStack stack = new ItemStack(40, 64);
        ServerPlayer alex = new ServerPlayer("alex", stack);
        server.getPlayers().add(alex);
        server.commands.execute("tellatra cap enable", OP);
        alex.setShiftKeyDown(true);
        // With the cap on, 40 doubled to 80 is held to this stack's maximum of 64.
        server.tick();
        assertEquals(64, stack.getCount());
        server.commands.execute("tellatra cap disable", OP);
        for (int tick = 0; tick < 75; tick++) {
            // Presses start at ticks 1, 4, …, 73, which is 25 in all; at tick 2 the key is still
            // held and the count stays 128, so only a fresh press doubles.
            alex.setShiftKeyDown(tick % 3 > 0);
            server.tick();
            if (tick == 2) assertEquals(128, stack.getCount());
        }
        // 64 doubled 24 times is 2^30; the 25th press ends at Integer.MAX_VALUE instead of
        // wrapping negative.
        assertEquals(Integer.MAX_VALUE, stack.getCount());
    }
}
