// Stand-in for FancyModLoader's @ReservedConstructor: an enum constructor that extensions may not use.
package net.neoforged.fml.common.asm.enumextension;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.CONSTRUCTOR)
public @interface ReservedConstructor {}
