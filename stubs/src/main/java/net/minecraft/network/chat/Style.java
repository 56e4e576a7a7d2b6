// Stand-in for Minecraft's Style (not the real class): an immutable colour, bold/italic flags and click action.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, boolean bold, boolean italic, ClickEvent clickEvent) {
    public static final Style EMPTY = new Style(null, false, false, null);

    public Style m_131140_(ChatFormatting c) { return new Style(c, bold, italic, clickEvent); }
    public Style m_131136_(Boolean b) { return new Style(color, b != null && b, italic, clickEvent); }
    public Style m_131142_(ClickEvent e) { return new Style(color, bold, italic, e); }

    /** A colour sets the colour; BOLD and ITALIC set their flag; RESET clears; other formats are not kept. */
    public Style applyFormat(ChatFormatting f) {
        if (f.isColor()) return m_131140_(f);
        return switch (f) {
            case BOLD -> m_131136_(true);
            case ITALIC -> new Style(color, bold, true, clickEvent);
            case RESET -> EMPTY;
            default -> this;
        };
    }
}
