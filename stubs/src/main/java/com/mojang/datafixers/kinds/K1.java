// Stand-in for DataFixerUpper's K1 (not the real class): a type-constructor marker.
package com.mojang.datafixers.kinds;

public interface K1 {
}
