// Stand-in for Minecraft's LivingEntity: health and body and head yaw.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    public float f_20883_, f_20885_;
    public float health = 20, maxHealth = 20;

    public float m_21233_() { return maxHealth; }
    public float m_21223_() { return health; }
}
