// Stand-in for Blaze3D's BlendFunction: the named blend modes pipelines pick from.
package com.mojang.blaze3d.pipeline;

public enum BlendFunction { TRANSLUCENT, GLINT, LIGHTNING }
