// Stand-in for Immersive Engineering's RevolvershotEntity (not the real class): a revolver bullet entity with its bullet type.
package blusunrize.immersiveengineering.common.entities;

import blusunrize.immersiveengineering.api.tool.BulletHandler;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class RevolvershotEntity extends Entity {
    protected BulletHandler.IBullet bulletType;

    public RevolvershotEntity(EntityType<?> type, Level level, BulletHandler.IBullet bulletType) {
        super(type, level);
        this.bulletType = bulletType;
    }
}
