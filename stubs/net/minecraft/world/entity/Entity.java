// Stand-in for Minecraft's Entity: 0.6 wide, eyes at 85% of its height.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId;
    private final int id = nextId++;
    public Vec3 pos = new Vec3(0, 0, 0);
    public Vec3 look = new Vec3(0, 0, 1);
    public float height = 1.8f;
    public String name = "";
    public Component customName;

    public int m_19879_() { return id; }
    public float m_20206_() { return height; }
    public Vec3 m_20154_() { return look; }
    public Vec3 m_146892_() { return pos.m_82520_(0, height * 0.85, 0); }
    public float m_20270_(Entity other) { return (float) pos.m_82554_(other.pos); }
    public Component m_7770_() { return customName; }
    /**
     * Ignores customName, unlike Minecraft, which returns the custom name when one is set.
     */
    public Component m_5446_() { return new Component(name); }

    public AABB m_20191_() {
        return new AABB(new double[] {pos.f_82479_ - 0.3, pos.f_82480_, pos.f_82481_ - 0.3},
                new double[] {pos.f_82479_ + 0.3, pos.f_82480_ + height, pos.f_82481_ + 0.3});
    }
}
