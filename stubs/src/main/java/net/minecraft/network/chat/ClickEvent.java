// Stand-in for Minecraft's ClickEvent (not the real class): what clicking chat text does (e.g. run a command).
package net.minecraft.network.chat;

public record ClickEvent(Action action, String value) {
    public enum Action { RUN_COMMAND }
}
