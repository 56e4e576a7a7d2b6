// Stand-in for Forge's ForgeConfigSpec (not the real class): a built list of config values, each its default until set.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

    public List<ConfigValue<?>> getValues() { return values; }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String text) { comment = text; return this; }

        public Builder push(String name) { path.add(name); comment = ""; return this; }

        public Builder pop() { path.remove(path.size() - 1); return this; }

        private <V extends ConfigValue<?>> V add(V value) { values.add(value); comment = ""; return value; }

        private List<String> path(String name) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            return p;
        }

        public BooleanValue define(String name, boolean def) { return add(new BooleanValue(path(name), comment, def)); }

        public IntValue defineInRange(String name, int def, int min, int max) { return add(new IntValue(path(name), comment, def)); }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(path(name), comment, def));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> def, Predicate<Object> validator) {
            return add(new ConfigValue<List<? extends T>>(path(name), comment, def));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final T def;
        private T value;

        ConfigValue(List<String> path, String comment, T def) {
            this.path = List.copyOf(path);
            this.comment = comment;
            this.def = def;
        }

        public List<String> getPath() { return path; }

        public String getComment() { return comment; }

        public T get() { return value != null ? value : def; }

        public void set(T v) { value = v; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean def) { super(path, comment, def); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, int def) { super(path, comment, def); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String comment, double def) { super(path, comment, def); }
    }
}
