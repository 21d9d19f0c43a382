// Stand-in for Minecraft's Vec3: an immutable 3D vector of doubles.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double x, y, z;

    public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public static Vec3 atCenterOf(BlockPos p) { return new Vec3(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5); }
    public static Vec3 atLowerCornerOf(BlockPos p) { return new Vec3(p.getX(), p.getY(), p.getZ()); }
    public double x() { return x; }
    public double y() { return y; }
    public double z() { return z; }
    public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
    public Vec3 add(Vec3 v) { return add(v.x, v.y, v.z); }
    public Vec3 subtract(Vec3 v) { return add(-v.x, -v.y, -v.z); }
    public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
    public Vec3 multiply(double fx, double fy, double fz) { return new Vec3(x * fx, y * fy, z * fz); }
    public double lengthSqr() { return x * x + y * y + z * z; }
    public double length() { return Math.sqrt(lengthSqr()); }
    public double horizontalDistance() { return Math.sqrt(x * x + z * z); }
    public Vec3 normalize() { double l = length(); return l < 1.0E-5 ? ZERO : scale(1 / l); }
    public double distanceToSqr(double px, double py, double pz) { double a = px - x, b = py - y, c = pz - z; return a * a + b * b + c * c; }
    public double distanceTo(Vec3 v) { return Math.sqrt(distanceToSqr(v.x, v.y, v.z)); }
    public static Vec3 directionFromRotation(float xRot, float yRot) {
        double cosYaw = Math.cos(-yRot * Math.PI / 180 - Math.PI), sinYaw = Math.sin(-yRot * Math.PI / 180 - Math.PI);
        double horizontal = -Math.cos(-xRot * Math.PI / 180), vertical = Math.sin(-xRot * Math.PI / 180);
        return new Vec3(sinYaw * horizontal, vertical, cosYaw * horizontal);
    }
    /**
     * Uses ==, so 0.0 equals -0.0 and NaN never equals itself; Minecraft uses Double.compare,
     * which does the reverse in both cases.
     */
    @Override public boolean equals(Object o) { return o instanceof Vec3 v && v.x == x && v.y == y && v.z == z; }
    @Override public int hashCode() { return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z); }
    @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
