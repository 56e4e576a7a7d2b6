// Stand-in for Forge's ForgeConfigSpec (not the real class): config values built one by one, each its default until set.
package net.minecraftforge.common;

import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private ForgeConfigSpec() {}

    public static class Builder {
        public Builder comment(String text) { return this; }

        public Builder push(String name) { return this; }

        public Builder pop() { return this; }

        public BooleanValue define(String name, boolean def) { return new BooleanValue(def); }

        /**
         * The stub ignores the name, min and max, while Forge records the path and checks values
         * against the range.
         */
        public IntValue defineInRange(String name, int def, int min, int max) { return new IntValue(def); }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return new DoubleValue(def);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> def, Predicate<Object> validator) {
            return new ConfigValue<List<? extends T>>(def);
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }

    public static class ConfigValue<T> {
        private final T def;
        private T value;

        ConfigValue(T def) {
            this.def = def;
        }

        /**
         * Gives the default until set, whereas Forge's get throws before the config is loaded.
         */
        public T get() { return value != null ? value : def; }

        public void set(T v) { value = v; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean def) { super(def); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int def) { super(def); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double def) { super(def); }
    }
}
