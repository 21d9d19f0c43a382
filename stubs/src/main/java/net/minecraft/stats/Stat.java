// Stand-in for Minecraft's Stat: a statistic, a stat type applied to a value (awarding is not counted).
package net.minecraft.stats;

public class Stat<T> {}
