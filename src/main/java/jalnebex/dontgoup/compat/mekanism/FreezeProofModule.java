/*
 * Empty Mekanism module type registered as the Freeze Proof Unit.
 */
package jalnebex.dontgoup.compat.mekanism;

import mekanism.api.gear.ICustomModule;

public class FreezeProofModule implements ICustomModule<FreezeProofModule> {
}
