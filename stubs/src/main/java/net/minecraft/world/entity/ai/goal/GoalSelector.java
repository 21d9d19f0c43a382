// Stand-in for Minecraft's GoalSelector: takes a mob's goals by priority (AI is not run).
package net.minecraft.world.entity.ai.goal;

public class GoalSelector {
    public void addGoal(int priority, Goal goal) {}
}
