// Stand-in for Minecraft's ZombieModel (not the real class): the humanoid model over the zombie layer's plain part tree.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Mob;

public class ZombieModel<T extends Mob> extends HumanoidModel<T> {
    public ZombieModel(ModelPart root) {
        super(root);
    }
}
