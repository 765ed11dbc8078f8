// Stand-in for Minecraft's AABB: a box from its min and max corners.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
    private final double[] min, max;

    /**
     * Keeps the corners as given; Minecraft's box orders each pair so that min never exceeds max.
     */
    public AABB(double[] min, double[] max) {
        this.min = min;
        this.max = max;
    }

    public AABB m_82363_(double x, double y, double z) {
        double[] d = {x, y, z}, lo = min.clone(), hi = max.clone();
        for (int i = 0; i < 3; i++) {
            lo[i] += Math.min(d[i], 0);
            hi[i] += Math.max(d[i], 0);
        }
        return new AABB(lo, hi);
    }

    public AABB m_82400_(double g) {
        return m_82363_(g, g, g).m_82363_(-g, -g, -g);
    }

    public boolean intersects(AABB o) {
        for (int i = 0; i < 3; i++) if (min[i] >= o.max[i] || max[i] <= o.min[i]) return false;
        return true;
    }

    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double[] f = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - f[0], to.f_82480_ - f[1], to.f_82481_ - f[2]};
        double enter = 0, exit = 1;
        for (int i = 0; i < 3; i++) {
            double a = (min[i] - f[i]) / d[i], b = (max[i] - f[i]) / d[i];
            enter = Math.max(enter, Math.min(a, b));
            exit = Math.min(exit, Math.max(a, b));
        }
        return enter <= exit ? Optional.of(from.m_82520_(d[0] * enter, d[1] * enter, d[2] * enter)) : Optional.empty();
    }
}
