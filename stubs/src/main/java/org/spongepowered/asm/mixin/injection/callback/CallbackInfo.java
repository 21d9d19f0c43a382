// Stand-in for Mixin's CallbackInfo: what an @Inject handler receives about the call it runs in.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {}
