// Stand-in for NeoForge's ModConfigSpec: config values with defaults and valid ranges.
package net.neoforged.neoforge.common;

import java.util.function.*;

public class ModConfigSpec {
    public static class Builder {
        /**
         * Comments and push or pop sections are ignored in this stub, unlike NeoForge, where push
         * and pop nest the names of the values defined between them.
         */
        public Builder comment(String... comment) { return this; }
        public Builder push(String name) { return this; }
        public Builder pop() { return this; }
        public BooleanValue define(String name, boolean defaultValue) { return new BooleanValue(name, defaultValue); }
        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return new IntValue(name, defaultValue, min, max); }
        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) { return new DoubleValue(name, defaultValue, min, max); }
        public ModConfigSpec build() { return new ModConfigSpec(); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String name;
        private final T defaultValue;
        private final Predicate<T> valid;
        private T value;
        ConfigValue(String name, T defaultValue, Predicate<T> valid) { this.name = name; this.defaultValue = value = defaultValue; this.valid = valid; }
        public T getDefault() { return defaultValue; }
        public T get() { return value; }
        public void set(T value) {
            if (value == null || !valid.test(value)) throw new IllegalArgumentException(value + " is not valid for " + name);
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String name, boolean defaultValue) { super(name, defaultValue, v -> true); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String name, int defaultValue, int min, int max) { super(name, defaultValue, v -> v >= min && v <= max); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String name, double defaultValue, double min, double max) { super(name, defaultValue, v -> v >= min && v <= max); }
    }
}
