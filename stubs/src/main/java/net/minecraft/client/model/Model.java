// Stand-in for Minecraft's Model: a baked part tree posed from a state, with its render type per texture.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.*;
import net.minecraft.resources.Identifier;

public abstract class Model<S> {
    protected final ModelPart root;

    protected Model(ModelPart root) { this.root = root; }
    /**
     * Always entityCutout here; real Model uses its constructor's render type function.
     */
    public final RenderType renderType(Identifier texture) { return RenderTypes.entityCutout(texture); }
    public void setupAnim(S state) { root.getAllParts().forEach(ModelPart::resetPose); }
}
