// Stand-in for Minecraft's RandomSource: a seedable random number source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int nextInt();
    int nextInt(int bound);
    long nextLong();
    float nextFloat();
    double nextDouble();
    double nextGaussian();
    boolean nextBoolean();
    void setSeed(long seed);

    default int nextInt(int min, int maxExclusive) { return min + nextInt(maxExclusive - min); }

    static RandomSource create() { return create(new Random().nextLong()); }

    static RandomSource create(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            public int nextInt() { return r.nextInt(); }
            public int nextInt(int bound) { return r.nextInt(bound); }
            public long nextLong() { return r.nextLong(); }
            public float nextFloat() { return r.nextFloat(); }
            public double nextDouble() { return r.nextDouble(); }
            public double nextGaussian() { return r.nextGaussian(); }
            public boolean nextBoolean() { return r.nextBoolean(); }
            public void setSeed(long seed) { r.setSeed(seed); }
        };
    }
}
