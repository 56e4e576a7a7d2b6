/*
 * Client renderers for six Icy mobs, each a nested class that pairs a vanilla model with a mod
 * texture. The four humanoid renderers also add an armour layer whose inner and outer models are
 * baked from their own model layers. The spider and creeper renderers add no layers. Every
 * renderer returns one fixed texture for all instances, whatever the entity's state.
 */
package jalnebex.dontgoup.render;

import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.SpiderModel;
import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.ZombieVillagerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

import jalnebex.dontgoup.entities.IcyCreeper;
import jalnebex.dontgoup.entities.IcySkeleton;
import jalnebex.dontgoup.entities.IcySpider;
import jalnebex.dontgoup.entities.IcyStray;
import jalnebex.dontgoup.entities.IcyZombie;
import jalnebex.dontgoup.entities.IcyZombieVillager;

/**
 * Renderers for the six Icy mobs. Four reuse vanilla's humanoid model
 * + armor layer (zombie, skeleton, stray, zombie villager) and point at our
 * own recoloured textures. Two use vanilla's spider and creeper models
 * likewise. No new geometry; just textures.
 */
public class IcyRenderers {

    /**
     * Zombie body with a zombie armour layer, drawn with a shadow radius of 0.5.
     */
    public static class ZombieRenderer extends HumanoidMobRenderer<IcyZombie, ZombieModel<IcyZombie>> {
        private static final ResourceLocation TEX =
                new ResourceLocation("dontgoup", "textures/entity/icy_zombie.png");

        public ZombieRenderer(EntityRendererProvider.Context context) {
            super(context, new ZombieModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.5f);
            // The two armour models are baked from their own layers, separate from the body model.
            m_115326_(new HumanoidArmorLayer<>(this,
                    new ZombieModel<>(context.m_174023_(ModelLayers.f_171226_)),
                    new ZombieModel<>(context.m_174023_(ModelLayers.f_171227_)),
                    context.m_266367_()));
        }
        /**
         * Returns the same texture for every entity, so variants of this mob cannot look
         * different.
         */
        @Override
        public ResourceLocation m_5478_(IcyZombie e) { return TEX; }
    }

    /**
     * Skeleton body with skeleton armour models baked from the skeleton armour layers.
     */
    public static class SkeletonRenderer extends HumanoidMobRenderer<IcySkeleton, SkeletonModel<IcySkeleton>> {
        private static final ResourceLocation TEX =
                new ResourceLocation("dontgoup", "textures/entity/icy_skeleton.png");

        /**
         * The body model and both armour models are each baked separately from their layers.
         */
        public SkeletonRenderer(EntityRendererProvider.Context context) {
            super(context, new SkeletonModel<>(context.m_174023_(ModelLayers.f_171236_)), 0.5f);
            m_115326_(new HumanoidArmorLayer<>(this,
                    new SkeletonModel<>(context.m_174023_(ModelLayers.f_171238_)),
                    new SkeletonModel<>(context.m_174023_(ModelLayers.f_171239_)),
                    context.m_266367_()));
        }
        @Override
        public ResourceLocation m_5478_(IcySkeleton e) { return TEX; }
    }

    /**
     * Spider body with a wider shadow radius of 0.8 to match its broad shape; spiders wear no
     * armour, so no armour layer is added.
     */
    public static class IcySpiderRenderer extends MobRenderer<IcySpider, SpiderModel<IcySpider>> {
        private static final ResourceLocation TEX =
                new ResourceLocation("dontgoup", "textures/entity/icy_spider.png");

        public IcySpiderRenderer(EntityRendererProvider.Context context) {
            super(context, new SpiderModel<>(context.m_174023_(ModelLayers.f_171245_)), 0.8f);
        }
        @Override
        public ResourceLocation m_5478_(IcySpider e) { return TEX; }
    }

    /**
     * Reuses exactly the skeleton body and armour layers that SkeletonRenderer bakes, so strays
     * and skeletons share geometry and differ only in texture.
     */
    public static class StrayRenderer extends HumanoidMobRenderer<IcyStray, SkeletonModel<IcyStray>> {
        private static final ResourceLocation TEX =
                new ResourceLocation("dontgoup", "textures/entity/icy_stray.png");

        /**
         * The shadow radius of 0.5 matches the skeleton renderer.
         */
        public StrayRenderer(EntityRendererProvider.Context context) {
            super(context, new SkeletonModel<>(context.m_174023_(ModelLayers.f_171236_)), 0.5f);
            m_115326_(new HumanoidArmorLayer<>(this,
                    new SkeletonModel<>(context.m_174023_(ModelLayers.f_171238_)),
                    new SkeletonModel<>(context.m_174023_(ModelLayers.f_171239_)),
                    context.m_266367_()));
        }
        @Override
        public ResourceLocation m_5478_(IcyStray e) { return TEX; }
    }

    /**
     * Creeper body with no extra layers.
     */
    public static class CreeperRenderer extends MobRenderer<IcyCreeper, CreeperModel<IcyCreeper>> {
        private static final ResourceLocation TEX =
                new ResourceLocation("dontgoup", "textures/entity/icy_creeper.png");

        /**
         * Bakes from the creeper layer with a shadow radius of 0.5.
         */
        public CreeperRenderer(EntityRendererProvider.Context context) {
            super(context, new CreeperModel<>(context.m_174023_(ModelLayers.f_171285_)), 0.5f);
        }
        @Override
        public ResourceLocation m_5478_(IcyCreeper e) { return TEX; }
    }

    /**
     * Zombie-villager body, with inner and outer armour models baked from the zombie-villager
     * armour layers.
     */
    public static class ZombieVillagerRenderer extends HumanoidMobRenderer<IcyZombieVillager, ZombieVillagerModel<IcyZombieVillager>> {
        private static final ResourceLocation TEX =
                new ResourceLocation("dontgoup", "textures/entity/icy_zombie_villager.png");

        public ZombieVillagerRenderer(EntityRendererProvider.Context context) {
            // The body and both armour models each come from their own zombie-villager layer.
            super(context, new ZombieVillagerModel<>(context.m_174023_(ModelLayers.f_171228_)), 0.5f);
            m_115326_(new HumanoidArmorLayer<>(this,
                    new ZombieVillagerModel<>(context.m_174023_(ModelLayers.f_171229_)),
                    new ZombieVillagerModel<>(context.m_174023_(ModelLayers.f_171230_)),
                    context.m_266367_()));
        }
        /**
         * One fixed texture for all instances, whatever the villager's profession or biome.
         */
        @Override
        public ResourceLocation m_5478_(IcyZombieVillager e) { return TEX; }
    }
}
