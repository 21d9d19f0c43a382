// Stand-in for Minecraft's HumanoidModel: head with hat, body, arms and legs; the head follows the look angles.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class HumanoidModel<T extends HumanoidRenderState> extends EntityModel<T> {
    public final ModelPart head, hat, body, rightArm, leftArm, rightLeg, leftLeg;

    public HumanoidModel(ModelPart root) {
        super(root);
        head = root.getChild("head"); hat = head.getChild("hat");
        body = root.getChild("body");
        rightArm = root.getChild("right_arm"); leftArm = root.getChild("left_arm");
        rightLeg = root.getChild("right_leg"); leftLeg = root.getChild("left_leg");
    }

    public static MeshDefinition createMesh(CubeDeformation d, float y) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", CubeListBuilder.create().addBox(-4, -8, -4, 8, 8, 8, d), PartPose.offset(0, y, 0))
                .addOrReplaceChild("hat", CubeListBuilder.create().texOffs(32, 0).addBox(-4, -8, -4, 8, 8, 8, d.extend(0.5f)), PartPose.ZERO);
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(16, 16).addBox(-4, 0, -2, 8, 12, 4, d), PartPose.offset(0, y, 0));
        for (int s = -1; s <= 1; s += 2) {
            CubeListBuilder arm = CubeListBuilder.create().texOffs(40, 16), leg = CubeListBuilder.create().texOffs(0, 16);
            if (s > 0) { arm.mirror(); leg.mirror(); }
            root.addOrReplaceChild(s < 0 ? "right_arm" : "left_arm", arm.addBox(s - 2, -2, -2, 4, 12, 4, d), PartPose.offset(5 * s, 2 + y, 0));
            root.addOrReplaceChild(s < 0 ? "right_leg" : "left_leg", leg.addBox(-2, 0, -2, 4, 12, 4, d), PartPose.offset(1.9f * s, 12 + y, 0));
        }
        return mesh;
    }

    /**
     * Only the head follows the look angles here; the game's humanoid model also swings the arms
     * and legs and poses crouching, riding and held items.
     */
    public void setupAnim(T state) {
        super.setupAnim(state);
        head.xRot = (float) Math.toRadians(state.xRot); head.yRot = (float) Math.toRadians(state.yRot);
    }
}
