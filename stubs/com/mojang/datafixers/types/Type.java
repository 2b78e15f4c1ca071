// Stand-in for DataFixerUpper's Type: a data fixer type, which the mod never attaches (plain stand-in of the host).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
