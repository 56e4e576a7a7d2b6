// Stand-in for Minecraft's GoalSelector (not the real class): runs goals by priority, each control flag held by one running goal.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<Wrapped> goals = new ArrayList<>();
    private final Map<Goal.Flag, Wrapped> locks = new EnumMap<>(Goal.Flag.class);

    private static final class Wrapped {
        final int priority;
        final Goal goal;
        boolean running;

        Wrapped(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    }

    public void m_25352_(int priority, Goal goal) { goals.add(new Wrapped(priority, goal)); } // addGoal

    /** Stops the goals that cannot continue, starts those that can use and whose flags are free (or held by a lower priority), ticks the running ones. */
    public void tick() {
        for (Wrapped w : goals) if (w.running && !w.goal.m_8045_()) stop(w);
        for (Wrapped w : goals) {
            if (w.running || !flagsFree(w) || !w.goal.m_8036_()) continue;
            for (Goal.Flag f : w.goal.getFlags()) {
                Wrapped holder = locks.get(f);
                if (holder != null && holder.running) stop(holder);
                locks.put(f, w);
            }
            w.running = true;
            w.goal.m_8056_();
        }
        for (Wrapped w : goals) if (w.running) w.goal.m_8037_();
    }

    private boolean flagsFree(Wrapped w) {
        for (Goal.Flag f : w.goal.getFlags()) {
            Wrapped holder = locks.get(f);
            if (holder != null && holder.running && (holder.priority <= w.priority || !holder.goal.isInterruptable())) return false;
        }
        return true;
    }

    private void stop(Wrapped w) {
        w.running = false;
        w.goal.m_8041_();
        locks.values().removeIf(h -> h == w);
    }
}
