// Stand-in for Minecraft's SubmitNodeCollector: takes draw submissions, optionally in a later order.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;

public interface SubmitNodeCollector extends OrderedSubmitNodeCollector {
    OrderedSubmitNodeCollector order(int order);

    interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer buffer);
    }
}
