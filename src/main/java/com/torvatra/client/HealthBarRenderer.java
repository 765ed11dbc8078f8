/*
 * Draws a health bar above each living entity the player is looking at within range, and shares
 * its filters and colour scale with the HUD. onRenderLiving runs after each entity render, skips
 * itself while suppressRender is set, checks filters and the look ray, then renderWorldBar draws
 * four stacked quads with a plain white texture. init builds that texture and render type once,
 * lazily, on the first event.
 */
package com.torvatra.client;

import com.torvatra.config.HealthBarConfig;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.joml.Matrix4f;

public class HealthBarRenderer {

    /**
     * Names the 1x1 white texture that init registers, so quad colour comes only from vertex
     * colour.
     */
    private static final ResourceLocation WHITE_TEX = new ResourceLocation("healthbar", "white");
    private static RenderType solidRender;
    private static boolean initialized = false;
    /**
     * Set by the HUD while it draws its model; while set, onRenderLiving returns at once.
     */
    static boolean suppressRender = false;

    public static void init() {
        if (initialized) return;
        Minecraft mc = Minecraft.m_91087_();
        // A single opaque white pixel, registered as a dynamic texture and used to build
        // solidRender.
        NativeImage img = new NativeImage(NativeImage.Format.RGBA, 1, 1, false);
        img.m_84988_(0, 0, 0xFFFFFFFF);
        mc.m_91097_().m_118495_(WHITE_TEX, new DynamicTexture(img));
        solidRender = RenderType.m_110497_(WHITE_TEX);
        initialized = true;
    }

    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Post<?, ?> event) {
        if (suppressRender) return;

        // solidRender is null until init runs, so it must run before the first bar is drawn.
        if (!initialized) init();

        LivingEntity entity = event.getEntity();
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null || entity == player) return;
        if (!passesFilters(entity, player) || !isLookingAt(player, entity)) return;
        renderWorldBar(event.getPoseStack(), event.getMultiBufferSource(), entity);
    }

    /**
     * Checks the player or mob toggle that matches the entity's type, then the distance limit.
     */
    static boolean passesFilters(LivingEntity entity, Player player) {
        if (entity instanceof Player && !HealthBarConfig.SHOW_FOR_PLAYERS.get()) return false;
        if (!(entity instanceof Player) && !HealthBarConfig.SHOW_FOR_MOBS.get()) return false;
        if (entity.m_20270_(player) > HealthBarConfig.RENDER_RANGE.get()) return false;
        return true;
    }

    /**
     * Casts a ray from the eye to 2 blocks past the target's distance and tests it against the
     * target's box grown by 0.3.
     */
    static boolean isLookingAt(Player player, LivingEntity target) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_();
        double dist = target.m_20270_(player) + 2.0;
        Vec3 end = eye.m_82520_(look.f_82479_ * dist, look.f_82480_ * dist, look.f_82481_ * dist);
        AABB box = target.m_20191_().m_82400_(0.3);
        return box.m_82371_(eye, end).isPresent();
    }

    /**
     * Maps 1.0 to green and 0 to red through yellow, e.g. 0.75 gives 0xFF7FFF00, 0.25 gives
     * 0xFFFF7F00, and exactly 0.5 gives 0xFFFFFF00.
     */
    static int healthColor(float pct) {
        if (pct > 0.5f) {
            int r = (int) ((1.0f - pct) * 2.0f * 255);
            return 0xFF000000 | (r << 16) | 0x00FF00;
        } else {
            int g = (int) (pct * 2.0f * 255);
            return 0xFFFF0000 | (g << 8);
        }
    }

    private static void renderWorldBar(PoseStack ms, MultiBufferSource buf, LivingEntity entity) {
        Minecraft mc = Minecraft.m_91087_();
        float maxHp = entity.m_21233_();
        // Entities with no max health get no bar.
        if (maxHp <= 0) return;
        float curHp = Math.max(entity.m_21223_(), 0);
        float pct = Math.min(curHp / maxHp, 1.0f);

        ms.m_85836_();
        ms.m_85837_(0, entity.m_20206_() + 0.6, 0);
        ms.m_252781_(mc.m_91290_().m_253208_());
        // At 0.025 of a block per unit, the 52-unit outer frame is 1.3 blocks wide; x and y are
        // negated.
        ms.m_85841_(-0.025f, -0.025f, 0.025f);

        Matrix4f mat = ms.m_85850_().m_252922_();
        VertexConsumer vb = buf.m_6299_(solidRender);
        float bw = 25, bh = 4;

        quad(vb, mat, -bw - 1, -bh - 1, bw + 1, bh + 1, 0xFFAA8800, 0.0f);
        // Each layer sits at its own z so the stacked quads do not share a depth.
        quad(vb, mat, -bw, -bh, bw, bh, 0xFF111111, -0.1f);
        quad(vb, mat, -bw + 1, -bh + 1, bw - 1, bh - 1, 0xFF222222, -0.25f);
        // The fill starts 1 unit inside the left edge, so at pct 0.5 it reaches -26 + 48 * 0.5 =
        // -1... more precisely -24 + 48 * 0.5 = 0, the middle of the bar.
        float fillRight = (-bw + 1) + ((bw * 2 - 2) * pct);
        quad(vb, mat, -bw + 1, -bh + 1, fillRight, bh - 1, healthColor(pct), -0.5f);

        ms.m_85849_();
    }

    /**
     * Writes one quad as four vertices in the order top-left, bottom-left, bottom-right,
     * top-right, splitting the ARGB colour into channels and covering the whole texture.
     */
    static void quad(VertexConsumer vb, Matrix4f mat,
                             float x0, float y0, float x1, float y1,
                             int color, float z) {
        int a = color >> 24 & 0xFF, r = color >> 16 & 0xFF,
            g = color >> 8 & 0xFF, b = color & 0xFF;
        vb.m_252986_(mat, x0, y0, z).m_6122_(r, g, b, a).m_7421_(0, 0).m_85969_(15728880).m_5752_();
        vb.m_252986_(mat, x0, y1, z).m_6122_(r, g, b, a).m_7421_(0, 1).m_85969_(15728880).m_5752_();
        vb.m_252986_(mat, x1, y1, z).m_6122_(r, g, b, a).m_7421_(1, 1).m_85969_(15728880).m_5752_();
        vb.m_252986_(mat, x1, y0, z).m_6122_(r, g, b, a).m_7421_(1, 0).m_85969_(15728880).m_5752_();
    }
}
