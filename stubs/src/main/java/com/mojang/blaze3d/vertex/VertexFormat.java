// Stand-in for Blaze3D's VertexFormat: the ordered list of a vertex's element names.
package com.mojang.blaze3d.vertex;

import java.util.List;

public record VertexFormat(List<String> elements) {}
