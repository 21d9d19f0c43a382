// Stand-in for Minecraft's DynamicUniformStorage: writes uniform blocks one after another into a growing buffer, one frame at a time.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DynamicUniformStorage<T extends DynamicUniformStorage.DynamicUniform> {
    private final String label;
    private final int blockSize;
    private ByteBuffer buffer;
    private int used;

    public interface DynamicUniform {
        void write(ByteBuffer buffer);
    }

    public DynamicUniformStorage(String label, int blockSize, int initialCapacity) {
        this.label = label;
        this.blockSize = blockSize;
        this.buffer = ByteBuffer.allocate(blockSize * Math.max(1, initialCapacity)).order(ByteOrder.nativeOrder());
    }

    public GpuBufferSlice writeUniform(T value) {
        if ((this.used + 1) * this.blockSize > this.buffer.capacity()) {
            ByteBuffer bigger = ByteBuffer.allocate(this.buffer.capacity() * 2).order(this.buffer.order());
            bigger.put(this.buffer.duplicate().clear());
            this.buffer = bigger;
        }
        int offset = this.used++ * this.blockSize;
        ByteBuffer block = this.buffer.duplicate().order(this.buffer.order()).position(offset).limit(offset + this.blockSize);
        value.write(block.slice().order(this.buffer.order()));
        return new GpuBufferSlice(this.buffer, offset, this.blockSize);
    }

    public void endFrame() {
        this.used = 0;
    }

    @Override
    public String toString() {
        return this.label + " (" + this.used + " blocks of " + this.blockSize + " bytes)";
    }
}
