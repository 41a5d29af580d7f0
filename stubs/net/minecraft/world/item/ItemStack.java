// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

public class ItemStack {
    private int count;
    private final int maxStackSize;

    /**
     * Count and maximum are given directly, with no item; in the game the maximum comes from the
     * item.
     */
    public ItemStack(int count, int maxStackSize) { this.count = count; this.maxStackSize = maxStackSize; }

    public boolean isEmpty() { return count <= 0; }

    public int getCount() { return count; }

    public void setCount(int count) { this.count = count; }

    public int getMaxStackSize() { return maxStackSize; }
}
