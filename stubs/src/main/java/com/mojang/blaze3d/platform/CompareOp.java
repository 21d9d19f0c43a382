// Stand-in for Blaze3D's CompareOp: depth comparison functions.
package com.mojang.blaze3d.platform;

public enum CompareOp { ALWAYS_PASS, GREATER_THAN_OR_EQUAL }
