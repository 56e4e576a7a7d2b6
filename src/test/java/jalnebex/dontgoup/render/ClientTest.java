package jalnebex.dontgoup.render;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.Stream;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Fill;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import jalnebex.dontgoup.TestHost;
import jalnebex.dontgoup.blocks.*;
import jalnebex.dontgoup.entities.*;
import jalnebex.dontgoup.gui.HeaterMenu;
import jalnebex.dontgoup.setup.ModEntities;

/** Job 25 and job 4's screen: what the client's renderers and the heater screen draw. */
@SuppressWarnings({"unchecked", "rawtypes"})
class ClientTest {
    static final MinecraftServer server = TestHost.newServer();
    static final ServerLevel level = server.m_129783_();
    static final ServerPlayer p = server.m_6846_().login("Screen");

    static EntityRenderer renderer(Entity e) { return EntityRenderers.renderers.get(e.m_6095_()); }

    static List<BufferBuilder> render(Entity e) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        renderer(e).render(e, 0, 0, new PoseStack(), buffers, 0xF000F0);
        return List.copyOf(buffers.buffers.values());
    }

    @Test
    void renderersTexturesAndFrozenLayers() {
        for (String name : List.of("icy_zombie", "icy_skeleton", "icy_spider", "icy_stray", "icy_creeper",
                "icy_zombie_villager", "abominaball", "abominabola")) {
            Entity e = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("dontgoup", name)).m_20615_(level);
            assertEquals(new ResourceLocation("dontgoup", "textures/entity/" + name.replace("bola", "ball") + ".png"),
                    renderer(e).m_5478_(e));
        }
        assertInstanceOf(ThrownItemRenderer.class, EntityRenderers.renderers.get(ModEntities.CORRUPTED_SNOWBALL.get()));
        for (var r : Stream.concat(EntityRenderers.renderers.values().stream(), EntityRenderers.playerRenderers.values().stream()).toList())
            if (r instanceof LivingEntityRenderer<?, ?> l) assertTrue(l.layers.stream().anyMatch(x -> x instanceof FrozenTintLayer));
    }

    @Test
    void frozenTintByFrozenFraction() {
        IcyZombie zombie = ModEntities.ICY_ZOMBIE.get().m_20615_(level);
        for (int ticks : new int[] {0, 1, 70, 140}) { // 1 of 140 is within the 0.01 threshold
            zombie.m_146917_(ticks);
            List<BufferBuilder> drawn = render(zombie);
            assertEquals(ticks < 2 ? 1 : 2, drawn.size());
            if (ticks < 2) continue;
            var v = drawn.get(1).vertices; // the model again, tinted
            assertEquals(drawn.get(0).vertices.size(), v.size());
            assertEquals(List.of(.45f, .72f, 1f, ticks / 140f * .65f), List.of(v.get(0).red(), v.get(0).green(), v.get(0).blue(), v.get(0).alpha()));
        }
        zombie.setInvisible(true);
        assertEquals(0, render(zombie).size());
    }

    @Test
    void abominaballJawsByPhaseAndScale() {
        ModelPart root = AbominaballModel.createBodyLayer().bakeRoot(), ball = root.m_171324_("ball");
        AbominaballModel model = new AbominaballModel(root);
        ModelPart maw = ball.m_171324_("maw"), upper = maw.m_171324_("upper_jaw"), lower = maw.m_171324_("lower_jaw");
        Abominaball entity = ModEntities.ABOMINABALL.get().m_20615_(level);
        float[] open = {0.14f, 0.385f, 0.7f, 0.385f, 0.7f}; // idle, orbit, charge, rise, dive
        for (byte phase = 0; phase < 5; phase++) {
            entity.setPhase(phase);
            model.m_6973_(entity, 10, 0, 0, 0, 0);
            assertEquals(-open[phase], upper.f_104203_, 1e-5);
            assertEquals(open[phase], lower.f_104203_, 1e-5);
        }
        assertEquals(1.5f, ball.m_171324_("body").f_104203_, 1e-5); // rolls with the walk
        assertEquals(6.0, height(entity), 0.01); // a 2-block model at radius 3
        assertEquals(6.0 * 0.75 / 3, height(ModEntities.ABOMINABOLA.get().m_20615_(level)), 0.01);
    }

    static double height(Entity e) {
        var ys = render(e).get(0).vertices.stream().mapToDouble(BufferBuilder.Vertex::y).summaryStatistics();
        return ys.getMax() - ys.getMin();
    }

    @Test
    void heaterScreenShowsEnergyModeVolume() {
        BlockPos sealed = new BlockPos(7400, 100, 7000), off = new BlockPos(7400, 100, 7050);
        HeaterTest.room(level, sealed, true);
        level.m_7731_(off, ModBlocks.HEATER.get().m_49966_(), 3);
        IEnergyStorage e = HeaterTest.feed(level, sealed, 10);
        HeaterTest.recompute(server);
        while (e.getEnergyStored() < 1_000_000) e.receiveEnergy(1_000_000 - e.getEnergyStored(), false);

        GuiGraphics g = draw(sealed); // panel at (50, 50) in a 276x200 window; bar 158 wide inside
        assertTrue(g.fills.containsAll(List.of(new Fill(50, 50, 226, 150, 0xFF3A3A44),
                new Fill(58, 74, 218, 86, 0xFF000000), new Fill(59, 75, 59 + 79, 85, 0xFFE04030))));
        assertEquals("[Heater, 1000000 / 2000000 FE, Mode: sealed room, Heated blocks: 18]", texts(g));
        assertEquals("[Heater, 0 / 2000000 FE, Mode: off, Heated blocks: 0]", texts(draw(off)));
    }

    static String texts(GuiGraphics g) { return g.strings.stream().map(GuiGraphics.Text::text).toList().toString(); }

    static GuiGraphics draw(BlockPos heater) {
        p.useItemOn(heater, Direction.UP);
        var screen = MenuScreens.getConstructor(ModBlocks.HEATER_MENU.get())
                .create((HeaterMenu) p.containerMenu, p.getInventory(), ((HeaterBlockEntity) level.m_7702_(heater)).m_5446_());
        screen.init(276, 200);
        GuiGraphics g = new GuiGraphics();
        screen.m_88315_(g, 0, 0, 0);
        return g;
    }
}
