package com.dalbenex.dalbenex;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.lang.reflect.Method;

/**
 * Optional compatibility with Iris, looked up by reflection so the mod also runs without it.
 */
public final class IrisCompat {

    private IrisCompat() {}

    private static boolean looked = false;
    private static Object api;
    // IrisApi#isShaderPackInUse
    private static Method inUse;

    /**
     * Runs the lookup only once. A failure is cached as null, so the reflection is never retried.
     */
    private static void cerca() {
        if (looked) return;
        looked = true;
        try {
            Class<?> irisApi = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
            // getInstance is static, hence the null receiver.
            api = irisApi.getMethod("getInstance").invoke(null);
            inUse = irisApi.getMethod("isShaderPackInUse");
        } catch (Throwable ignorato) {
            api = null;
            inUse = null;
        }
    }

    /** True if Iris is installed AND a shaderpack is active. */
    public static boolean shadersInUse() {
        cerca();
        // Without Iris, or with an unexpected API, this reports that no shaderpack is in use.
        if (api == null || inUse == null) return false;
        try {
            // Any exception from Iris is treated as no shaderpack.
            return (boolean) inUse.invoke(api);
        } catch (Throwable ignorato) {
            return false;
        }
    }

    /** True when the mod shaders are ready and no shaderpack is active. */
    public static boolean cosmoDisegnabile() {
        return !shadersInUse() && CosmicUniforms.pronto();
    }

    /**
     * Assigns the mod's cosmic pipelines to an Iris program, when Iris exposes
     * {@code assignPipeline}.
     */
    public static void registraPipelines() {
        cerca();
        // Does nothing when Iris is absent.
        if (api == null) return;
        try {
            Class<?> progCls = Class.forName("net.irisshaders.iris.api.v0.IrisProgram");
            // If assignPipeline is missing, this throws and is caught below. No pipelines are
            // assigned and only a warning is logged.
            Method assign = api.getClass().getMethod("assignPipeline",
                    RenderPipeline.class, progCls);
            // All cosmic effects are translucent: they go to the translucent entities program.
            String p = "ENTITIES_TRANSLUCENT";
            assegna(assign, progCls, CosmicRenderType.GLOW_PIPELINE, p);
            assegna(assign, progCls, CosmicRenderType.WING_GLOW_PIPELINE, p);
            assegna(assign, progCls, HaloItemModel.HALO_PIPELINE, p);
            assegna(assign, progCls, ModShaders.COSMIC, p);
            assegna(assign, progCls, ModShaders.COSMIC_GUI, p);
            assegna(assign, progCls, ModShaders.COSMIC_ARMOR, p);
            Dalbenex.LOGGER.info("Iris trovato: pipeline associate ai suoi programmi.");
        } catch (Throwable t) {
            Dalbenex.LOGGER.warn("Iris c'e' ma non espone assignPipeline: si resta senza.", t);
        }
    }

    private static void assegna(Method assign, Class<?> progCls, RenderPipeline pipeline, String programma) {
        try {
            // The program is resolved by enum constant name. An unknown name is caught per
            // pipeline, so the others are still assigned.
            Object prog = Enum.valueOf((Class) progCls, programma);
            assign.invoke(api, pipeline, prog);
        } catch (Throwable t) {
            Dalbenex.LOGGER.warn("Non sono riuscito ad associare {} a {}",
                    pipeline.getLocation(), programma, t);
        }
    }
}
