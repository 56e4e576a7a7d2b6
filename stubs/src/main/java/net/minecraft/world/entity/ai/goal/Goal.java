// Stand-in for Minecraft's Goal (not the real class): one AI behaviour with the control flags it claims.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean m_8036_(); // canUse
    public boolean m_8045_() { return m_8036_(); } // canContinueToUse
    public boolean isInterruptable() { return true; }
    public void m_8056_() {} // start
    public void m_8041_() {} // stop
    public void m_8037_() {} // tick

    public void m_7021_(EnumSet<Flag> set) { // setFlags
        flags.clear();
        flags.addAll(set);
    }

    public EnumSet<Flag> getFlags() { return flags; }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
