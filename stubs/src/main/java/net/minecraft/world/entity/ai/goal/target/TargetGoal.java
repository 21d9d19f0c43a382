// Stand-in for Minecraft's TargetGoal: a goal that picks a mob's target (recorded only).
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {}
