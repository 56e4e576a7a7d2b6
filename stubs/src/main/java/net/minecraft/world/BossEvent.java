// Stand-in for Minecraft's BossEvent (not the real class): a boss bar's progress.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected float progress = 1.0F;

    public void m_6456_(Component name) {}
    public float getProgress() { return progress; }
    public void m_142711_(float progress) { this.progress = progress; }

    public enum BossBarColor { BLUE }

    public enum BossBarOverlay { PROGRESS }
}
