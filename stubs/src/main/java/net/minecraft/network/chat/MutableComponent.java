// Stand-in for Minecraft's MutableComponent (not the real class): literal or translatable text with a style and appended siblings; keys resolve through assets/*/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import java.util.*;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;
import net.minecraft.resources.ClasspathResources;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style = style.applyFormat(format);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting f : formats) m_130940_(f);
        return this;
    }

    public List<Component> getSiblings() { return siblings; }

    @Override public Style getStyle() { return style; }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(text != null ? text : translate());
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    private String translate() {
        String pattern = Lang.MAP.get(key);
        if (pattern == null) return key;
        Object[] parts = new Object[args.length];
        for (int i = 0; i < args.length; i++) parts[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        try {
            // String.format accepts conversions such as %d, which Minecraft's translation parser
            // rejects because it takes only %s, %n$s and %%.
            return String.format(Locale.ROOT, pattern, parts);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    private static final class Lang {
        static final Map<String, String> MAP = new HashMap<>();

        static {
            // Only en_us files are loaded, while Minecraft's client uses the chosen language.
            for (String name : ClasspathResources.find("assets/[^/]+/lang/en_us\\.json"))
                for (JsonElement file : ClasspathResources.readAll(name))
                    file.getAsJsonObject().entrySet().forEach(e -> MAP.put(e.getKey(), e.getValue().getAsString()));
        }
    }
}
