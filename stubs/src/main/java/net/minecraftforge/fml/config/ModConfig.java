// Stand-in for Forge's ModConfig (not the real class): a mod's config of a given type (the spec is not kept).
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { SERVER }

    private final Type type;

    public ModConfig(Type type) {
        this.type = type;
    }

    public Type getType() { return type; }
}
