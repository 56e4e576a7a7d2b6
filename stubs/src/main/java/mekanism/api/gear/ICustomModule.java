// Stand-in for Mekanism's ICustomModule (not the real interface): marker for a module's behaviour class.
package mekanism.api.gear;

public interface ICustomModule<M extends ICustomModule<M>> {
}
