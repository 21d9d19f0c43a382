// Stand-in for Mixin's @At: a point in a target method ("HEAD", "TAIL", ...).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target({})
public @interface At { String value(); }
