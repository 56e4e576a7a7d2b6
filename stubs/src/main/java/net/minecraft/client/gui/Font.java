// Stand-in for Minecraft's Font (not the real class): measures text at 6 pixels per character; draws no glyphs.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.length() * 6;
    }
}
