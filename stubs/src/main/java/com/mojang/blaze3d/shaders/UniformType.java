// Stand-in for Blaze3D's UniformType: the kinds of uniform a bind group declares.
package com.mojang.blaze3d.shaders;

public enum UniformType { UNIFORM_BUFFER }
