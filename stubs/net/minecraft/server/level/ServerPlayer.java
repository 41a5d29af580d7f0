// Stand-in for Minecraft's player.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer {
    private final String name;
    /**
     * Fixed at construction with no setter, so the hand never changes.
     */
    private final ItemStack mainHand;
    private boolean shiftKeyDown;

    public ServerPlayer(String name, ItemStack mainHand) { this.name = name; this.mainHand = mainHand; }

    /**
     * The UUID is derived from the name alone, so same-named players share one, unlike a
     * game-profile UUID.
     */
    public UUID getUUID() { return UUID.nameUUIDFromBytes(name.getBytes()); }

    public ItemStack getMainHandItem() { return mainHand; }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
}
