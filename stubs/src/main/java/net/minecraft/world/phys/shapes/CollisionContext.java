// Stand-in for Minecraft's CollisionContext (not the real class): who asks for a shape; the stand-in needs no details.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {};

    static CollisionContext empty() { return EMPTY; }
}
