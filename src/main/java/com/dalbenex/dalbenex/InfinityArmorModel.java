/*
 * Draws the infinity armor's extra layers over a humanoid model: wings, cosmic mask surfaces, a
 * pulsing glow and rainbow eyes. It keeps two meshes of its own, a wing mesh and a slightly
 * inflated body mesh, and poses them each frame by copying position and rotation from the humanoid
 * parts. setupAnim must run before submitArmor, because submitArmor reads the wing rotations and
 * body and limb poses that setupAnim sets. submitArmor checks which armor slots hold infinity
 * pieces and returns early when none do or when IrisCompat reports shaders. It then queues wing
 * bases on the collector itself, overlays and glows on collector.order(1), and eyes on order(2).
 */
package com.dalbenex.dalbenex;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.OrderedSubmitNodeCollector;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/**
 * Modello dell'armatura dell'infinito: ali, maschere cosmiche e bagliori
 * sovrapposti al modello umanoide.
 */
public class InfinityArmorModel extends HumanoidModel<HumanoidRenderState> {

    /** 72 gradi in radianti. */
    private static final float WING_ANGLE = 1.2566371f;

    /** Texture emissiva degli occhi. */
    public static final Identifier EYE = Identifier.fromNamespaceAndPath("avaritiaeasy",
            "textures/models/armor/infinity_armor_eyes.png");

    /** Texture base delle ali. */
    public static final Identifier WING = Identifier.fromNamespaceAndPath("avaritiaeasy",
            "textures/models/armor/infinity_armor_wing.png");

    /** Texture emissiva delle ali. */
    public static final Identifier WING_GLOW = Identifier.fromNamespaceAndPath("avaritiaeasy",
            "textures/models/armor/infinity_armor_wingglow.png");

    /** Maschere cosmiche delle ali, da mask_wings_0 a mask_wings_9, scelte in base al tempo di gioco. */
    public static final Identifier[] WING_MASK_FRAMES = new Identifier[10];

    /** Maschera cosmica per testa, busto, braccia, gambe e stivali. */
    public static final Identifier BODY_MASK;

    /** Maschera cosmica inversa, usata solo con l'armatura completa. */
    public static final Identifier BODY_MASK_INV;

    static {
        // The loop uses the array length, so resizing WING_MASK_FRAMES also changes the frame
        // cycle in submitArmor, which takes floorMod by the same length.
        for (int i = 0; i < WING_MASK_FRAMES.length; i++) {
            WING_MASK_FRAMES[i] = Identifier.fromNamespaceAndPath("avaritiaeasy",
                    "textures/models/armor/infinity_armor_mask_wings_" + i + ".png");
        }
        BODY_MASK = Identifier.fromNamespaceAndPath("avaritiaeasy",
                "textures/models/armor/infinity_armor_mask.png");
        BODY_MASK_INV = Identifier.fromNamespaceAndPath("avaritiaeasy",
                "textures/models/armor/infinity_armor_mask_inv.png");
    }

    /** Colore del bagliore. */
    private static final float GLOW_R = 0.84f;
    /**
     * Glow components must stay in [0, 1] because argb scales them by 255 without clamping.
     */
    private static final float GLOW_G = 1.0f;
    private static final float GLOW_B = 0.95f;

    /** Root del modello ala - creato una volta, riposizionato per-frame in {@link #setupAnim}. */
    private final ModelPart wingRoot = createWingLayer().bakeRoot();

    /** Elemento "eyes" dal bodyRoot. */
    private final ModelPart eyes;

    /** Parti del corpo su cui vengono disegnati gli overlay. */
    private final ModelPart bodyRoot = createBodyLayer(new CubeDeformation(1.0f)).bakeRoot();

    /**
     * wingRoot and bodyRoot are field initializers, so they are already baked when the body runs
     * after super. root only feeds the humanoid parts, while eyes comes from bodyRoot.
     */
    public InfinityArmorModel(ModelPart root) {
        super(root);
        this.eyes = bodyRoot.getChild("eyes");
        // Hides the hat nested under bodyRoot's head, so submitting head does not also draw it.
        // posed("hat", ...) poses the separate root-level hat instead.
        bodyRoot.getChild("head").getChild("hat").visible = false;
    }

    /** Ali piatte ancorate in (-1.5, 0, 2) e (1.5, 0, 2), ruotate di +/-72 gradi sull'asse Y. */
    public static LayerDefinition createWingLayer() {
        // Each wing is a zero-width plane, 32 high and 32 deep, on a 64x64 texture. The right wing
        // mirrors the same UVs. setupAnim overwrites the baked yRot with body.yRot plus or minus
        // WING_ANGLE every frame.
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        CubeDeformation none = new CubeDeformation(0.0f);
        root.addOrReplaceChild("left_wing",
                CubeListBuilder.create().texOffs(0, 0)
                        .addBox(0.0f, -11.6f, 0.0f, 0f, 32f, 32f, none),
                PartPose.offsetAndRotation(-1.5f, 0f, 2f, 0f, WING_ANGLE, 0f));
        root.addOrReplaceChild("right_wing",
                CubeListBuilder.create().texOffs(0, 0).mirror()
                        .addBox(0.0f, -11.6f, 0.0f, 0f, 32f, 32f, none),
                PartPose.offsetAndRotation(1.5f, 0f, 2f, 0f, -WING_ANGLE, 0f));
        return LayerDefinition.create(mesh, 64, 64);
    }

    /**
     * Layer del corpo: mesh umanoide leggermente gonfiata, con occhi, cappello,
     * gambe e stivali aggiuntivi su una texture 64x64.
     */
    public static LayerDefinition createBodyLayer(CubeDeformation deformation) {
        // With the constructor's 1.0 deformation, the humanoid parts are inflated by 1.05.
        MeshDefinition mesh = HumanoidModel.createMesh(deformation.extend(0.05f), 0.0f);
        PartDefinition root = mesh.getRoot();
        // eyes is a root child with no deformation and a zero-depth face, so it does not follow
        // the head on its own. submitArmor copies the head pose onto it.
        root.addOrReplaceChild("eyes",
                CubeListBuilder.create().texOffs(40, 10)
                        .addBox(-4.0F, -5.5F, -4.8F, 8.0F, 2.0F, 0.0F),
                PartPose.ZERO);
        // This root-level hat is distinct from the hat nested under head. Its inflation is 1.0 -
        // 0.4 = 0.6.
        root.addOrReplaceChild("hat",
                CubeListBuilder.create().texOffs(32, 0)
                        .addBox(-4.0f, -8.0f, -4.0f, 8.0f, 8.0f, 8.0f, deformation.extend(-0.4f)),
                PartPose.offset(0.0f, 0.0f, 0.0f));
        // Replaces the mesh's legs with thinner ones (1.0 - 0.45 = 0.55). The boots below sit at
        // the same offsets, inflated to 1.05 and using texture row 16.
        root.addOrReplaceChild("left_leg",
                CubeListBuilder.create().texOffs(0, 48).mirror()
                        .addBox(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f, deformation.extend(-0.45f)),
                PartPose.offset(1.9f, 12.0f, 0.0f));
        root.addOrReplaceChild("right_leg",
                CubeListBuilder.create().texOffs(0, 48)
                        .addBox(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f, deformation.extend(-0.45f)),
                PartPose.offset(-1.9f, 12.0f, 0.0f));
        root.addOrReplaceChild("left_boot",
                CubeListBuilder.create().texOffs(0, 16).mirror()
                        .addBox(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f, deformation.extend(0.05f)),
                PartPose.offset(1.9f, 12.0f, 0.0f));
        root.addOrReplaceChild("right_boot",
                CubeListBuilder.create().texOffs(0, 16)
                        .addBox(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f, deformation.extend(0.05f)),
                PartPose.offset(-1.9f, 12.0f, 0.0f));
        return LayerDefinition.create(mesh, 64, 64);
    }

    /** Sprite dall'atlas dei blocchi. */
    private static TextureAtlasSprite sprite(String path) {
        return Minecraft.getInstance().getAtlasManager().get(new SpriteId(
                TextureAtlas.LOCATION_BLOCKS, Identifier.fromNamespaceAndPath("avaritiaeasy", path)));
    }

    @Override
    public void setupAnim(HumanoidRenderState state) {
        // super.setupAnim runs first so body holds this frame's rotation before it is copied. For
        // example, body.yRot 0.1 gives the left wing 1.3566 and the right wing -1.1566.
        super.setupAnim(state);

        // Le ali seguono la rotazione del busto, piu' l'angolo fisso di apertura.
        ModelPart left = wingRoot.getChild("left_wing");
        left.xRot = body.xRot;
        left.yRot = body.yRot + WING_ANGLE;
        left.zRot = body.zRot;

        ModelPart right = wingRoot.getChild("right_wing");
        right.xRot = body.xRot;
        right.yRot = body.yRot - WING_ANGLE;
        right.zRot = body.zRot;
    }

    /** Colore 0xAARRGGBB da componenti in [0, 1]. */
    private static int argb(float r, float g, float b, float a) {
        // Each component is scaled by 255 and rounded. GLOW with alpha 0.5 gives 214, 255, 242 and
        // 128, i.e. 0x80D6FFF2. A component outside [0, 1] would spill into the neighbouring byte.
        return (Math.round(a * 255f) << 24) | (Math.round(r * 255f) << 16)
            | (Math.round(g * 255f) << 8) | Math.round(b * 255f);
    }

    /**
     * Parte {@code name} del bodyRoot con posizione, rotazione e visibilita' copiate da {@code src}
     * e scala 1.
     */
    private ModelPart posed(String name, ModelPart src) {
        // The bodyRoot child is shared and mutated in place, so each call overwrites that part's
        // previous pose. Scale is reset to 1, so the 1.01 arm scale set in submitArmor does not
        // carry onto the overlay copy.
        ModelPart part = bodyRoot.getChild(name);
        part.x = src.x;
        part.y = src.y;
        part.z = src.z;
        part.xRot = src.xRot;
        part.yRot = src.yRot;
        part.zRot = src.zRot;
        part.visible = src.visible;
        part.xScale = 1f;
        part.yScale = 1f;
        part.zScale = 1f;
        return part;
    }

    /** Scala uniforme. */
    private static void scale(ModelPart part, float v) {
        part.xScale = v;
        part.yScale = v;
        part.zScale = v;
    }

    /**
     * Sottomette ali, superfici cosmiche e bagliori dei pezzi d'armatura dell'infinito indossati.
     * Non disegna nulla se gli shader di Iris sono attivi.
     */
    public void submitArmor(HumanoidRenderState state, PoseStack pose,
            SubmitNodeCollector collector, int light, int overlay,
            boolean flying) {
        Item head = state.headEquipment.getItem();
        Item chest = state.chestEquipment.getItem();
        Item legs = state.legsEquipment.getItem();
        Item feet = state.feetEquipment.getItem();
        // Proceeds only if at least one slot holds its matching infinity piece.
        if (head != ModItems.INFINITY_HELMET.get() && chest != ModItems.INFINITY_CHESTPLATE.get()
                && legs != ModItems.INFINITY_LEGGINGS.get() && feet != ModItems.INFINITY_BOOTS.get()) {
            return;
        }
        if (IrisCompat.shadersInUse()) return;
        // cosmo gates only the cosmic mask passes. Wings, wing glow, body glow and eyes are still
        // submitted when it is false.
        boolean cosmo = IrisCompat.cosmoDisegnabile();

        Minecraft mc = Minecraft.getInstance();
        // Outside a level, wall-clock milliseconds divided by 50 give roughly one count per
        // 20-per-second tick.
        long time = mc.level != null ? mc.level.getGameTime() : System.currentTimeMillis() / 50L;
        // Pulsazione del bagliore: sinusoide elevata alla sesta, alfa massimo 0.5.
        double value = Math.sin(time / 10.0) * 0.5 + 0.5;
        // value lies in [0, 1], so glowAlpha lies in [0, 0.5]. For example, value 0.5 gives
        // 0.015625 * 0.5 ≈ 0.0078, and one pulse lasts about 2π * 10 ≈ 63 ticks.
        float glowAlpha = (float) (value * value * value * value * value * value * 0.5);

        // The humanoid hat takes the head pose before posed("hat", hat) copies it onto the overlay
        // hat.
        hat.x = this.head.x;
        hat.y = this.head.y;
        hat.z = this.head.z;
        hat.xRot = this.head.xRot;
        hat.yRot = this.head.yRot;
        hat.zRot = this.head.zRot;
        scale(leftArm, 1.01f);
        scale(rightArm, 1.01f);

        // One cosmic render type with BODY_MASK is shared by the head, hat, body, arm, leg and
        // boot overlays.
        RenderType cosmic = CosmicRenderType.cosmicArmorTexture(BODY_MASK);
        OrderedSubmitNodeCollector sopra = collector.order(1);
        int white = argb(1f, 1f, 1f, 1f);
        int glow = argb(GLOW_R, GLOW_G, GLOW_B, glowAlpha);

        // Ali: solo con la corazza e in volo.
        if (chest == ModItems.INFINITY_CHESTPLATE.get() && flying) {
            ModelPart leftW = wingRoot.getChild("left_wing");
            ModelPart rightW = wingRoot.getChild("right_wing");
            RenderType wing = RenderTypes.armorCutoutNoCull(WING);
            // The cutout no-cull type lets both faces of the zero-width wing planes render.
            collector.submitModelPart(leftW, pose, wing, light, overlay, null, white, null, 0);
            collector.submitModelPart(rightW, pose, wing, light, overlay, null, white, null, 0);
            RenderType wingGlow = CosmicRenderType.wingGlow(WING_GLOW);
            int wingGlowC = argb(GLOW_R, GLOW_G, GLOW_B, 0.5f);
            sopra.submitModelPart(leftW, pose, wingGlow, light, overlay, null, wingGlowC, null, 0);
            sopra.submitModelPart(rightW, pose, wingGlow, light, overlay, null, wingGlowC, null, 0);
            // The mask frame is time floorMod 10, so tick 123 picks mask_wings_3. floorMod keeps
            // the index within 0..9 even for negative time.
            if (cosmo) {
                // Un frame della maschera per tick di gioco.
                RenderType wingCosmico = CosmicRenderType.cosmicArmorTexture(
                        WING_MASK_FRAMES[Math.floorMod(time, WING_MASK_FRAMES.length)]);
                sopra.submitModelPart(leftW, pose, wingCosmico, light, overlay, null, white, null, 0);
                sopra.submitModelPart(rightW, pose, wingCosmico, light, overlay, null, white, null, 0);
            }
        }

        if (cosmo && head == ModItems.INFINITY_HELMET.get()) {
            // Helmet overlays are cosmic only, with no glow pass.
            sopra.submitModelPart(posed("head", this.head), pose, cosmic, light, overlay, null, white, null, 0);
            sopra.submitModelPart(posed("hat", hat), pose, cosmic, light, overlay, null, white, null, 0);
        }

        // The body and limb glow uses the eye texture with the wing glow render type, tinted by
        // the pulsing glow color.
        RenderType glowType = CosmicRenderType.wingGlow(EYE);

        if (chest == ModItems.INFINITY_CHESTPLATE.get()) {
            ModelPart[] src = {body, leftArm, rightArm};
            String[] name = {"body", "left_arm", "right_arm"};
            for (int i = 0; i < name.length; i++) {
                // For each part in order, the cosmic pass (when cosmo is set) is queued before the
                // glow pass on the same order.
                ModelPart part = posed(name[i], src[i]);
                if (cosmo) {
                    sopra.submitModelPart(part, pose, cosmic, light, overlay, null, white, null, 0);
                }
                sopra.submitModelPart(part, pose, glowType, light, overlay, null, glow, null, 0);
            }
        }

        if (legs == ModItems.INFINITY_LEGGINGS.get()) {
            ModelPart[] src = {leftLeg, rightLeg};
            String[] name = {"left_leg", "right_leg"};
            for (int i = 0; i < name.length; i++) {
                ModelPart part = posed(name[i], src[i]);
                if (cosmo) {
                    sopra.submitModelPart(part, pose, cosmic, light, overlay, null, white, null, 0);
                }
                sopra.submitModelPart(part, pose, glowType, light, overlay, null, glow, null, 0);
            }
        }

        if (cosmo && feet == ModItems.INFINITY_BOOTS.get()) {
            // Both boots copy their pose from the humanoid legs, because the boot parts share the
            // leg offsets. Boots get no glow pass.
            sopra.submitModelPart(posed("left_boot", leftLeg), pose, cosmic, light, overlay, null, white, null, 0);
            sopra.submitModelPart(posed("right_boot", rightLeg), pose, cosmic, light, overlay, null, white, null, 0);
        }

        // Armatura completa: maschera inversa e occhi arcobaleno.
        if (head == ModItems.INFINITY_HELMET.get()
                && chest == ModItems.INFINITY_CHESTPLATE.get()
                && legs == ModItems.INFINITY_LEGGINGS.get()
                && feet == ModItems.INFINITY_BOOTS.get()) {
            if (cosmo) {
                RenderType invMask = CosmicRenderType.cosmicArmorTexture(BODY_MASK_INV);
                // The inverse mask covers the whole humanoid model through submitModel rather than
                // individual bodyRoot parts, and uses no overlay texture.
                sopra.submitModel(this, state, pose, invMask, light,
                        OverlayTexture.NO_OVERLAY, white, null, 0, null);
            }

            int rainbow = DalbenexClient.rainbow(DalbenexClient.rainbowHue());
            // The rainbow value is unpacked as 0xRRGGBB into floats, and argb repacks it with
            // alpha 1. For example, 0xFF8000 gives 1, 0.502 and 0, which repack to 0xFFFF8000.
            float er = ((rainbow >> 16) & 0xFF) / 255f;
            float eg = ((rainbow >> 8) & 0xFF) / 255f;
            float eb = (rainbow & 0xFF) / 255f;
            // Gli occhi seguono la testa.
            this.eyes.x = this.head.x;
            this.eyes.y = this.head.y;
            this.eyes.z = this.head.z;
            this.eyes.xRot = this.head.xRot;
            this.eyes.yRot = this.head.yRot;
            this.eyes.zRot = this.head.zRot;
            // Eyes are submitted at order 2 rather than sopra's order 1, with the glow render
            // type.
            collector.order(2).submitModelPart(this.eyes, pose, CosmicRenderType.glow(EYE), light,
                    overlay, null, argb(er, eg, eb, 1f), null, 0);
        }
    }
}
