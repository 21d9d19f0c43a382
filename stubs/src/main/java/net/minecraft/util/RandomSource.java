// Stand-in for Minecraft's RandomSource: a seedable random number source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float nextFloat();
    double nextDouble();
    double nextGaussian();

    static RandomSource create() {
        Random r = new Random();
        return new RandomSource() {
            public float nextFloat() { return r.nextFloat(); }
            public double nextDouble() { return r.nextDouble(); }
            public double nextGaussian() { return r.nextGaussian(); }
        };
    }
}
