// Stand-in for Minecraft's ProfilerFiller: named profiling sections; this one keeps the stack of open sections.
package net.minecraft.util.profiling;

import java.util.ArrayDeque;
import java.util.Deque;

public interface ProfilerFiller {
    void push(String name);
    void pop();

    static ProfilerFiller create() {
        Deque<String> open = new ArrayDeque<>();
        return new ProfilerFiller() {
            public void push(String name) { open.push(name); }
            public void pop() { open.pop(); }
            @Override public String toString() { return "Profiler" + open; }
        };
    }
}
