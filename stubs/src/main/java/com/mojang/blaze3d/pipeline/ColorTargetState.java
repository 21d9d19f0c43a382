// Stand-in for Blaze3D's ColorTargetState: the blending of a pipeline's colour target.
package com.mojang.blaze3d.pipeline;

public record ColorTargetState(BlendFunction blendFunction) {}
