// Stand-in for Minecraft's ZombieVillagerModel (not the real class): the humanoid model over the zombie villager layer's plain part tree.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Mob;

public class ZombieVillagerModel<T extends Mob> extends HumanoidModel<T> {
    public ZombieVillagerModel(ModelPart root) {
        super(root);
    }
}
