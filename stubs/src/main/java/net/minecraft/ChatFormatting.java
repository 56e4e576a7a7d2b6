// Stand-in for Minecraft's ChatFormatting (not the real class): the chat colours and format flags.
package net.minecraft;

public enum ChatFormatting {
    DARK_PURPLE, GRAY, DARK_GRAY, GREEN, AQUA, RED, OBFUSCATED, BOLD, ITALIC, RESET;

    public boolean isColor() { return ordinal() < OBFUSCATED.ordinal(); }
}
