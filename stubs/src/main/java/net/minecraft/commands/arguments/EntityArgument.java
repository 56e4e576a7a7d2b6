// Stand-in for Minecraft's EntityArgument (not the real class): a player named by one word, found among those logged in.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    /** player() */
    public static EntityArgument m_91466_() { return new EntityArgument(); }

    @Override
    public String parse(String word) { return word; }

    /** getPlayer(ctx, name): the logged-in player of that name, else "No player was found". */
    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().m_81377_().m_6846_().getPlayerByName(ctx.getArgument(name, String.class));
        if (player == null) throw new CommandSyntaxException("No player was found");
        return player;
    }
}
