// Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.Vec3: only what the mod calls, plain behaviour.
package net.minecraft.world.phys;

import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;
import net.minecraft.util.Mth;

public class Vec3 implements Position {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public final double f_82479_, f_82480_, f_82481_;
    public final double x, y, z;

    public Vec3(double x, double y, double z) { f_82479_ = this.x = x; f_82480_ = this.y = y; f_82481_ = this.z = z; }


    public static Vec3 m_82498_(float xRot, float yRot) {
        float cy = Mth.m_14089_(-yRot * Mth.f_144843_ - Mth.f_13994_), sy = Mth.m_14031_(-yRot * Mth.f_144843_ - Mth.f_13994_);
        float cx = -Mth.m_14089_(-xRot * Mth.f_144843_), sx = Mth.m_14031_(-xRot * Mth.f_144843_);
        return new Vec3(sy * cx, sx, cy * cx);
    }

    @Override public double m_7096_() { return x; }
    @Override public double m_7098_() { return y; }
    @Override public double m_7094_() { return z; }

    public Vec3 m_82520_(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
    public Vec3 add(double dx, double dy, double dz) { return m_82520_(dx, dy, dz); }
    public Vec3 m_82549_(Vec3 v) { return m_82520_(v.x, v.y, v.z); }
    public Vec3 m_82546_(Vec3 v) { return m_82520_(-v.x, -v.y, -v.z); }
    public Vec3 m_82490_(double f) { return new Vec3(x * f, y * f, z * f); }
    public Vec3 m_82541_() { double l = Math.sqrt(x * x + y * y + z * z); return l < 1.0E-4 ? f_82478_ : new Vec3(x / l, y / l, z / l); }
    public double m_82526_(Vec3 v) { return x * v.x + y * v.y + z * v.z; }
    public double m_82553_() { return Math.sqrt(m_82556_()); }
    public double m_82556_() { return x * x + y * y + z * z; }
    public double m_165924_() { return Math.sqrt(m_165925_()); }
    public double m_165925_() { return x * x + z * z; }
    public double m_82531_(double px, double py, double pz) { double dx = px - x, dy = py - y, dz = pz - z; return dx * dx + dy * dy + dz * dz; }
    public double m_82557_(Vec3 v) { return m_82531_(v.x, v.y, v.z); }
    public double m_82554_(Vec3 v) { return Math.sqrt(m_82557_(v)); }
    public double distanceTo(Vec3 v) { return m_82554_(v); }

    @Override public boolean equals(Object o) { return o instanceof Vec3 v && Double.compare(v.x, x) == 0 && Double.compare(v.y, y) == 0 && Double.compare(v.z, z) == 0; }
    /**
     * Uses Objects.hash here, so the values differ from vanilla's hash over the coordinates' bits,
     * though equal vectors still hash alike.
     */
    @Override public int hashCode() { return java.util.Objects.hash(x, y, z); }
    @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
