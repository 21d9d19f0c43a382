// Stand-in for Minecraft's StatType: a kind of statistic, giving a Stat per value.
package net.minecraft.stats;

public class StatType<T> {
    /**
     * Makes a new Stat on each call, where Minecraft returns one cached Stat per value.
     */
    public Stat<T> get(T value) { return new Stat<>(); }
}
