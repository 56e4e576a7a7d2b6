/*
 * Checks what the mod's entity renderers, abominaball model and heater screen draw, by rendering
 * into BufferBuilders that keep their vertices and a GuiGraphics whose fills and strings are read
 * back. One static server, level and logged-in player serve all three tests. render and height
 * turn an entity into per-buffer vertex lists. draw must open the heater through the player first,
 * because the screen is built from the HeaterMenu that this use leaves in p.containerMenu.
 */
package jalnebex.dontgoup.render;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Fill;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import jalnebex.dontgoup.TestHost;
import jalnebex.dontgoup.blocks.*;
import jalnebex.dontgoup.entities.*;
import jalnebex.dontgoup.gui.HeaterMenu;
import jalnebex.dontgoup.setup.ModEntities;

/** What the renderers and the heater screen draw. */
@SuppressWarnings({"unchecked", "rawtypes"})
class ClientTest {
    static final MinecraftServer server = TestHost.newServer();
    static final ServerLevel level = server.m_129783_();
    static final ServerPlayer p = server.m_6846_().login("Screen");

    // Looks up the renderer keyed by e.m_6095_(). The raw EntityRenderer type lets one helper take
    // any entity class without a cast.
    static EntityRenderer renderer(Entity e) { return EntityRenderers.renderers.get(e.m_6095_()); }

    static List<BufferBuilder> render(Entity e) {
        BufferSource b = new BufferSource();
        renderer(e).render(e, 0, 0, new PoseStack(), b, 0xF000F0);
        // Each call uses a fresh BufferSource, so the list holds only this render's buffers. The
        // tests treat index 0 as the body and index 1 as the frost overlay, so they rely on the
        // order values() yields.
        return List.copyOf(b.buffers.values());
    }

    @Test
    void renderersAndFrozenTintLayer() {
        for (String name : List.of("icy_zombie", "icy_skeleton", "icy_spider", "icy_stray", "icy_creeper",
                "icy_zombie_villager", "abominaball", "abominabola")) {
            Entity e = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("dontgoup", name)).m_20615_(level);
            // The texture path swaps "bola" for "ball", so abominabola shares abominaball's
            // texture: "abominabola" becomes textures/entity/abominaball.png, while every other
            // name maps to its own file.
            assertEquals(new ResourceLocation("dontgoup", "textures/entity/" + name.replace("bola", "ball") + ".png"),
                    renderer(e).m_5478_(e));
        }
        assertInstanceOf(ThrownItemRenderer.class, EntityRenderers.renderers.get(ModEntities.CORRUPTED_SNOWBALL.get()));
        // Every living renderer in both the entity map and the player map, player models included,
        // must carry a FrozenTintLayer.
        for (Map<?, ?> m : List.of(EntityRenderers.renderers, EntityRenderers.playerRenderers))
            for (var r : m.values()) if (r instanceof LivingEntityRenderer<?, ?> l) assertTrue(l.layers.stream().anyMatch(x -> x instanceof FrozenTintLayer));
        // Both blocks must be in the translucent chunk layer, checked by the layer's name.
        for (var block : List.of(ModBlocks.CORRUPTED_ICE_BLOCK.get(), ModBlocks.CORRUPTED_PORTAL.get()))
            assertEquals("translucent", ItemBlockRenderTypes.getChunkRenderType(block.m_49966_()).name());

        var z = ModEntities.ICY_ZOMBIE.get().m_20615_(level);
        for (int ticks : new int[] {0, 1, 70, 140}) { // 1/140 is under the threshold
            z.m_146917_(ticks);
            var drawn = render(z);
            assertEquals(ticks < 2 ? 1 : 2, drawn.size());
            if (ticks < 2) continue;
            var v = drawn.get(1).vertices;
            // The overlay repeats the body's vertex count and uses a fixed pale blue. Its alpha
            // grows linearly with ticks: 70 ticks gives 70/140 × .65 = .325, and 140 gives the
            // full .65.
            assertEquals(List.of(drawn.get(0).vertices.size(), .45f, .72f, 1f, ticks / 140f * .65f),
                    List.of(v.size(), v.get(0).red(), v.get(0).green(), v.get(0).blue(), v.get(0).alpha()));
        }
        // An invisible zombie draws nothing, not even the tint overlay.
        z.setInvisible(true);
        assertEquals(0, render(z).size());
    }

    @Test
    void abominaballJawsByPhaseAndScale() {
        ModelPart root = AbominaballModel.createBodyLayer().bakeRoot(), ball = root.m_171324_("ball");
        var model = new AbominaballModel(root);
        ModelPart maw = ball.m_171324_("maw"), up = maw.m_171324_("upper_jaw"), low = maw.m_171324_("lower_jaw");
        Abominaball a = ModEntities.ABOMINABALL.get().m_20615_(level);
        // The lower jaw opens by the phase's angle and the upper jaw by its negative, so the two
        // jaws mirror each other.
        float[] open = {.14f, .385f, .7f, .385f, .7f}; // idle, orbit, charge, rise, dive
        for (byte phase = 0; phase < 5; phase++) {
            a.setPhase(phase);
            model.m_6973_(a, 10, 0, 0, 0, 0);
            assertEquals(open[phase], low.f_104203_, 1e-5);
            assertEquals(-open[phase], up.f_104203_, 1e-5);
        }
        assertEquals(1.5f, ball.m_171324_("body").f_104203_, 1e-5); // walk roll
        assertEquals(6, height(a), .01); // a 2-block model at radius 3
        // The abominabola comes out at a quarter of the abominaball's height, 1.5 against 6.
        assertEquals(1.5, height(ModEntities.ABOMINABOLA.get().m_20615_(level)), .01);
    }

    // Height is the vertical span, max y minus min y, of the first buffer's vertices, so it
    // measures the drawn model after scaling.
    static double height(Entity e) {
        var ys = render(e).get(0).vertices.stream().mapToDouble(BufferBuilder.Vertex::y).summaryStatistics();
        return ys.getMax() - ys.getMin();
    }

    @Test
    void heaterScreenShowsEnergyModeVolume() {
        // The two heaters are 50 blocks apart on z. One stands in a sealed room and is fed; the
        // other is placed bare and never fed.
        BlockPos sealed = new BlockPos(7400, 100, 7000), off = new BlockPos(7400, 100, 7050);
        HeaterTest.room(level, sealed, true);
        level.m_7731_(off, ModBlocks.HEATER.get().m_49966_(), 3);
        IEnergyStorage e = HeaterTest.feed(level, sealed, 10);
        HeaterTest.recompute(server);
        while (e.getEnergyStored() < 1_000_000) e.receiveEnergy(1_000_000 - e.getEnergyStored(), false);
        var g = draw(sealed); // panel at (50, 50); bar 158 wide
        // init(276, 200) centres the 176×100 panel at ((276−176)/2, (200−100)/2) = (50, 50). The
        // energy bar runs from x 59 to 138, which is 79 pixels, half of the 158 wide bar, for
        // 1,000,000 of 2,000,000 FE.
        assertTrue(g.fills.containsAll(List.of(new Fill(50, 50, 226, 150, 0xFF3A3A44), new Fill(59, 75, 138, 85, 0xFFE04030))));
        assertEquals("[Heater, 1000000 / 2000000 FE, Mode: sealed room, Heated blocks: 18]", texts(g));
        // The lone heater shows no energy, mode off and zero heated blocks.
        assertEquals("[Heater, 0 / 2000000 FE, Mode: off, Heated blocks: 0]", texts(draw(off)));
    }

    static String texts(GuiGraphics g) { return g.strings.stream().map(GuiGraphics.Text::text).toList().toString(); }

    static GuiGraphics draw(BlockPos heater) {
        // Using the heater is what sets p.containerMenu. Without it, the HeaterMenu cast below
        // fails.
        p.useItemOn(heater, Direction.UP);
        var screen = MenuScreens.getConstructor(ModBlocks.HEATER_MENU.get()).create((HeaterMenu) p.containerMenu,
                p.getInventory(), ((HeaterBlockEntity) level.m_7702_(heater)).m_5446_());
        screen.init(276, 200);
        GuiGraphics g = new GuiGraphics();
        screen.m_88315_(g, 0, 0, 0);
        return g;
    }
}
