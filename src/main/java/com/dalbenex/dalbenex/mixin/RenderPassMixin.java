package com.dalbenex.dalbenex.mixin;

import com.dalbenex.dalbenex.CosmicUniforms;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.systems.RenderPass;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Aggancia le uniform cosmiche al render pass: lega la fetta quando si imposta una pipeline e la
 * rilega prima di ogni disegno. Dichiarato in avaritiaeasy.mixins.json.
 */
@Mixin(RenderPass.class)
public abstract class RenderPassMixin {

    /**
     * At TAIL, so lega sees the pipeline that was just set.
     */
    @Inject(method = "setPipeline", at = @At("TAIL"))
    private void avaritiaeasy$lega(RenderPipeline pipeline, CallbackInfo ci) {
        // The double cast compiles because the mixin class is no RenderPass; at run time this is
        // the pass.
        CosmicUniforms.lega((RenderPass) (Object) this, pipeline);
    }

    /**
     * At HEAD, before the draw itself runs.
     */
    @Inject(method = "draw", at = @At("HEAD"))
    private void avaritiaeasy$legaPerDisegno(int first, int count, CallbackInfo ci) {
        CosmicUniforms.legaPerDisegno((RenderPass) (Object) this);
    }
}
