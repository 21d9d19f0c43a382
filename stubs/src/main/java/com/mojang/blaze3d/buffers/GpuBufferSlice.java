// Stand-in for Blaze3D's GpuBufferSlice: a byte range of a buffer, here a plain ByteBuffer.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;

public record GpuBufferSlice(ByteBuffer buffer, int offset, int length) {}
