// Stand-in for NeoForge's ModConfigSpec: config values by path with defaults, valid ranges and comments.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

    public List<ConfigValue<?>> getValues() { return values; }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String[] comment = new String[0];

        public Builder comment(String... comment) { this.comment = comment; return this; }

        public Builder push(String name) { path.add(name); comment = new String[0]; return this; }

        public Builder pop() { path.remove(path.size() - 1); return this; }

        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(this, name, defaultValue)); }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return add(new IntValue(this, name, defaultValue, min, max)); }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(this, name, defaultValue, min, max));
        }

        public ModConfigSpec build() { return new ModConfigSpec(values); }

        private <V extends ConfigValue<?>> V add(V value) { values.add(value); comment = new String[0]; return value; }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final String[] comment;
        private final T defaultValue;
        private final Predicate<T> valid;
        private T value;

        ConfigValue(Builder builder, String name, T defaultValue, Predicate<T> valid) {
            List<String> p = new ArrayList<>(builder.path);
            p.add(name);
            this.path = List.copyOf(p); this.comment = builder.comment; this.defaultValue = defaultValue; this.valid = valid; this.value = defaultValue;
        }

        public List<String> getPath() { return path; }

        public String[] getComment() { return comment; }

        public T getDefault() { return defaultValue; }

        public T get() { return value; }

        public void set(T value) {
            if (value == null || !valid.test(value)) throw new IllegalArgumentException(value + " is not valid for " + String.join(".", path));
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder b, String name, boolean defaultValue) { super(b, name, defaultValue, v -> true); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder b, String name, int defaultValue, int min, int max) { super(b, name, defaultValue, v -> v >= min && v <= max); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder b, String name, double defaultValue, double min, double max) { super(b, name, defaultValue, v -> v >= min && v <= max); }
    }
}
