// Stand-in for Minecraft's Fluid (not the real class): a kind of fluid with its (source) state.
package net.minecraft.world.level.material;

public class Fluid {
    private final FluidState defaultState;

    protected Fluid(boolean empty) { defaultState = new FluidState(this, empty); }

    public FluidState defaultFluidState() { return defaultState; }
}
