// Stand-in for Minecraft's ServerPlayer (not the real class): a named player on the server with a chat log, game mode, respawn point, teleports and the host's actions (use, break, attack).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_; // server
    public ServerGamePacketListenerImpl f_8906_; // connection
    /** Everything sent to this player's chat (system messages and client messages), in order. */
    public final List<Component> chatLog = new ArrayList<>();
    private GameType gameMode = GameType.SURVIVAL;
    private ResourceKey<Level> respawnDimension = Level.f_46428_;
    private BlockPos respawnPosition;
    private float respawnAngle;
    private boolean respawnForced;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, UUID id) {
        super(level, name);
        f_8924_ = server;
        f_8906_ = new ServerGamePacketListenerImpl(this);
        m_20084_(id);
    }

    @Override public void m_213846_(Component message) { chatLog.add(message); }
    /**
     * The actionBar flag is ignored here: overlay messages go into chatLog too, while Minecraft
     * shows them above the hotbar, not in chat.
     */
    @Override public void m_5661_(Component message, boolean actionBar) { chatLog.add(message); }

    @Override public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
    @Override public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }

    /**
     * Unlike Forge, this stub posts no PlayerChangeGameModeEvent, so no handler can cancel or
     * change the switch.
     */
    public boolean setGameMode(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        Abilities a = m_150110_();
        a.f_35937_ = mode == GameType.CREATIVE;
        a.invulnerable = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        return true;
    }

    /** Moves into level (any of the server's) at the given place, standing still. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        stopRiding();
        moveToLevel(level);
        m_7678_(x, y, z, yaw, pitch);
        m_20256_(Vec3.f_82478_);
    }

    /** Back from death: full health, nothing burning or frozen, at the given place. */
    public void respawnAt(ServerLevel level, double x, double y, double z, float yaw) {
        setHealth(m_21233_());
        m_20095_();
        m_146917_(0);
        m_20301_(m_6062_());
        f_19789_ = 0.0F;
        m_8999_(level, x, y, z, yaw, 0.0F);
    }

    public BlockPos m_8961_() { return respawnPosition; } // getRespawnPosition
    public float m_8962_() { return respawnAngle; } // getRespawnAngle
    public ResourceKey<Level> m_8963_() { return respawnDimension; } // getRespawnDimension

    /**
     * sendMessage is ignored here, while Minecraft can tell the player the respawn point was set.
     */
    public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) { // setRespawnPosition
        respawnDimension = pos == null ? Level.f_46428_ : dimension;
        respawnPosition = pos;
        respawnAngle = angle;
        respawnForced = pos != null && forced;
    }

    /** createCommandSourceStack: operators at permission level 2, other players 0. */
    public CommandSourceStack m_20203_() {
        // Operators always get level 2 here, while Minecraft uses the server's op permission
        // level, which defaults to 4.
        return new CommandSourceStack(f_8924_, this, f_8924_.m_6846_().isOp(m_20148_()) ? 2 : 0);
    }

    /** Uses the main hand item on the block face (Item.useOn); when that passes, the block's use. */
    public InteractionResult useItemOn(BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), face, pos, false);
        ItemStack stack = m_21205_();
        if (!stack.m_41619_()) {
            InteractionResult r = stack.m_41720_().m_6225_(new UseOnContext(this, InteractionHand.MAIN_HAND, hit));
            if (r != InteractionResult.PASS) return r;
        }
        BlockState state = m_9236_().m_8055_(pos);
        return state.m_60734_().m_6227_(state, m_9236_(), pos, this, InteractionHand.MAIN_HAND, hit);
    }

    /** Uses the item in the hand (Item.use). */
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        return stack.m_41720_().m_7203_(m_9236_(), this, hand);
    }

    /** Posts BlockEvent.BreakEvent; unless cancelled the block is destroyed (dropping its items outside creative). */
    public boolean breakBlock(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        if (state.m_60795_() || MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(m_9236_(), pos))) return false;
        return m_9236_().m_46953_(pos, !m_7500_(), this);
    }

    @Override protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // The game mode is saved by enum name here, while Minecraft stores its numeric id.
        tag.m_128359_("playerGameType", gameMode.name());
        if (respawnPosition != null) {
            tag.m_128356_("SpawnPos", respawnPosition.m_121878_());
            tag.m_128350_("SpawnAngle", respawnAngle);
            tag.m_128379_("SpawnForced", respawnForced);
            tag.m_128359_("SpawnDimension", respawnDimension.m_135782_().toString());
        }
    }

    @Override protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.m_128441_("playerGameType")) setGameMode(GameType.valueOf(tag.m_128461_("playerGameType")));
        if (tag.m_128441_("SpawnPos")) {
            m_9158_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(tag.m_128461_("SpawnDimension"))),
                    BlockPos.m_122022_(tag.m_128454_("SpawnPos")), tag.m_128457_("SpawnAngle"), tag.m_128471_("SpawnForced"), false);
        }
    }
}
