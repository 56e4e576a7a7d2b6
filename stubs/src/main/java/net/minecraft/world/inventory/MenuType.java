// Stand-in for Minecraft's MenuType (not the real class): a registered kind of menu.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
}
