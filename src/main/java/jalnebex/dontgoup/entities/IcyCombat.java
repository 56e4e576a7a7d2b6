package jalnebex.dontgoup.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import jalnebex.dontgoup.ModTags;
import jalnebex.dontgoup.compat.IEBulletCompat;
import jalnebex.dontgoup.compat.TinkersCompat;
import jalnebex.dontgoup.config.ConfigSetup;
import jalnebex.dontgoup.siege.GrudgeUtil;

/**
 * Shared combat rules for the icy mobs.
 *
 * <p>Damage gating, in order (first match wins):
 * <ol>
 *   <li>the damage type the icy mobs are immune to → left unchanged;</li>
 *   <li>fire → {@code icyFireMultiplier} ×;</li>
 *   <li>a direct living attacker holding a {@code dontgoup:pierces_ice} weapon (tagged or via the
 *       Tinkers compat) → 1.0×;</li>
 *   <li>any other direct living attacker → {@code icyWeakToolMultiplier} ×;</li>
 *   <li>everything else → a grudge is recorded ({@code grudgeSeconds}/{@code grudgeScanRadius}),
 *       then allowlisted bullets ({@code icyPierceBullets}) stay at 1.0× and the rest take
 *       {@code icyNonItemMultiplier} ×.</li>
 * </ol>
 */
public class IcyCombat {

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        // Only icy-tagged mobs are affected. All other damage passes through unchanged.
        if (!victim.m_6095_().m_204039_(ModTags.ICY_MOBS)) return;

        DamageSource source = event.getSource();
        if (source.m_269533_(DamageTypeTags.f_268419_)) return;
        if (source.m_269533_(DamageTypeTags.f_268745_)) {
            event.setAmount(event.getAmount() * ConfigSetup.icyFireMultiplier.get().floatValue());
            return;
        }

        Entity direct = source.m_7640_();
        // A living direct attacker always returns in this branch. Melee therefore never records a
        // grudge, and the bullet allowlist never applies to it.
        if (direct instanceof LivingEntity attacker) {
            ItemStack weapon = attacker.m_21205_();
            if (!weapon.m_204117_(ModTags.PIERCES_ICE) && !TinkersCompat.piercesIce(weapon)) {
                // Example: with a multiplier of 0.25, an 8-damage hit lands as 2.
                event.setAmount(event.getAmount()
                        * ConfigSetup.icyWeakToolMultiplier.get().floatValue());
            }
            return;
        }

        // The grudge is recorded before the bullet check, so allowlisted bullets still set a
        // grudge.
        recordGrudge(victim, source);
        String bullet = IEBulletCompat.bulletPath(direct);
        // allowlisted bullets keep their full damage
        if (bullet != null && ConfigSetup.icyPierceBullets.get().contains(bullet)) {
            return;
        }
        event.setAmount(event.getAmount() * ConfigSetup.icyNonItemMultiplier.get().floatValue());
    }

    /**
     * Points the mob's grudge at the nearest turret, or failing that at the position of a
     * non-living shooter.
     */
    private static void recordGrudge(LivingEntity victim, DamageSource source) {
        // A grudge time of zero or less turns grudges off. Only Mob victims can hold one.
        if (ConfigSetup.grudgeSeconds.get() <= 0 || !(victim instanceof Mob mob)) return;
        if (!(victim.m_9236_() instanceof ServerLevel level)) return;

        BlockPos turret = GrudgeUtil.findNearestTurret(level, victim.m_20183_(),
                ConfigSetup.grudgeScanRadius.get());
        if (turret == null) {
            // no turret nearby: fall back to a non-living shooter's position
            Entity shooter = source.m_7639_();
            if (shooter != null && !(shooter instanceof Player) && !(shooter instanceof LivingEntity)) {
                turret = shooter.m_20183_();
            }
        }
        // With neither a turret nor a non-living shooter, set is not called.
        if (turret != null) GrudgeUtil.set(mob, turret);
    }
}
