// Stand-in for Minecraft's CommandSourceStack (not the real class): who runs a command (console or player) and its permission level.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    @Nullable private final Entity entity;
    private final int permissionLevel;

    /** entity null is the server console. */
    public CommandSourceStack(MinecraftServer server, @Nullable Entity entity, int permissionLevel) {
        this.server = server;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    /** getServer */
    public MinecraftServer m_81377_() { return server; }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /** hasPermission */
    public boolean m_6761_(int level) { return permissionLevel >= level; }

    /** sendSuccess: the message goes to the source (a player's chat or the console's log). */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { send(message.get()); }

    /** sendFailure: the message in red. */
    public void m_81352_(Component message) { send(Component.m_237113_("").m_7220_(message).m_130940_(ChatFormatting.RED)); }

    private void send(Component message) {
        if (entity instanceof ServerPlayer player) player.m_213846_(message);
        else if (entity == null) server.sendSystemMessage(message);
    }
}
