// Stand-in for Minecraft's GoalSelector: records a mob's goals by priority (AI is not run).
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    public final Map<Goal, Integer> goals = new LinkedHashMap<>();
    public void addGoal(int priority, Goal goal) { goals.put(goal, priority); }
}
