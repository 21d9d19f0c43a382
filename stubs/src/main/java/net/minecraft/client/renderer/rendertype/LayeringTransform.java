// Stand-in for Minecraft's LayeringTransform: how a render type shifts coplanar geometry along the view axis.
package net.minecraft.client.renderer.rendertype;

public enum LayeringTransform { NO_LAYERING, VIEW_OFFSET_Z_LAYERING, VIEW_OFFSET_Z_LAYERING_FORWARD }
