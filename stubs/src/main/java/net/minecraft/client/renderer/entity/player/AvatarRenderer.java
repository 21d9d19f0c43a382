// Stand-in for Minecraft's AvatarRenderer: draws a player with the player model and its worn equipment.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

public class AvatarRenderer extends LivingEntityRenderer<Player, HumanoidRenderState, HumanoidModel<HumanoidRenderState>> {
    private static final Identifier SKIN = Identifier.withDefaultNamespace("textures/entity/player/wide/steve.png");

    public AvatarRenderer(EntityRendererProvider.Context context) { super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER)), 0.5f); }

    public HumanoidRenderState createRenderState() { return new HumanoidRenderState(); }
    /**
     * Every player is drawn with one fixed skin in this stub, while Minecraft uses each player's
     * own skin texture.
     */
    public Identifier getTextureLocation(HumanoidRenderState state) { return SKIN; }
}
