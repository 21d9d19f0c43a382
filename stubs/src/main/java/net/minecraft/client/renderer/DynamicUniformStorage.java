// Stand-in for Minecraft's DynamicUniformStorage: writes uniform blocks one after another into a growing buffer, one frame at a time.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import java.nio.*;

public class DynamicUniformStorage<T extends DynamicUniformStorage.DynamicUniform> {
    private final int blockSize;
    private ByteBuffer buffer;
    private int used;

    public interface DynamicUniform { void write(ByteBuffer buffer); }

    public DynamicUniformStorage(String label, int blockSize, int initialCapacity) {
        this.blockSize = blockSize;
        // Uses heap memory with blocks packed at exactly blockSize; the game uses GPU buffers
        // aligned to the device.
        buffer = ByteBuffer.allocate(blockSize * initialCapacity).order(ByteOrder.nativeOrder());
    }

    public GpuBufferSlice writeUniform(T value) {
        if ((used + 1) * blockSize > buffer.capacity()) buffer = ByteBuffer.allocate(buffer.capacity() * 2).order(buffer.order()).put(buffer.clear());
        int offset = used++ * blockSize;
        value.write(buffer.slice(offset, blockSize).order(buffer.order()));
        return new GpuBufferSlice(buffer, offset, blockSize);
    }

    public void endFrame() { used = 0; }
}
