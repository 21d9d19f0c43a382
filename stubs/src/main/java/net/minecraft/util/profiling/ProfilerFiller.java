// Stand-in for Minecraft's ProfilerFiller: named profiling sections (none are opened here).
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    /**
     * Has no push or pop, unlike Minecraft's ProfilerFiller.
     */
    static ProfilerFiller create() { return new ProfilerFiller() {}; }
}
