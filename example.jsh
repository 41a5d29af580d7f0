import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

var server = new MinecraftServer();
var op = new CommandSourceStack("op", 2);
var steve = new ServerPlayer("steve", new ItemStack(40, 64));
server.getPlayers().add(steve);
server.commands.execute("tellatra cap enable", op);
steve.setShiftKeyDown(true);
server.tick();
System.out.println(steve.getMainHandItem().getCount());
