/*
 * Draws a corner HUD panel for the living entity under the player's crosshair, and lets a key
 * press cycle which corner it sits in. onOverlay runs after the hotbar overlay, picks the nearest
 * entity the look ray hits with findTarget, then renderPanel draws a framed 3D model, the name and
 * hit points, and a segmented health bar. The bar has a trail that lags behind health loss;
 * displayHealth and lastUpdateMs, keyed by entity id, carry that trail from frame to frame. While
 * the model is drawn, HealthBarRenderer.suppressRender is raised so the world-space bar is not
 * added to it.
 */
package com.torvatra.client;

import com.torvatra.config.HealthBarConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.joml.Quaternionf;
import org.lwjgl.glfw.GLFW;

/**
 * Entity Info HUD — draws a panel in a screen corner showing
 * the entity the player is crosshair-targeting: 3D model,
 * name, and a health bar with a depletion trail.
 */
public class EntityInfoHUD {

    /**
     * Key binding that onKeyInput compares against each key event, with H as the default key.
     */
    public static final KeyMapping KEY_CYCLE_POS = new KeyMapping(
            "key.healthbar.cycle_hud_position",
            GLFW.GLFW_KEY_H,
            "key.categories.misc"
    );

    /**
     * Order in which the key cycles the HUD corners; the last entry wraps back to the first.
     */
    private static final String[] POSITIONS = {"TOP_RIGHT", "TOP_LEFT", "BOTTOM_LEFT", "BOTTOM_RIGHT"};

    /** Tracks displayed health per entity for the depletion trail. */
    private static final Map<Integer, Float> displayHealth = new HashMap<>();
    /**
     * Time of the last trail update per entity id, so the depletion step depends on real elapsed
     * time rather than frame rate.
     */
    private static final Map<Integer, Long> lastUpdateMs = new HashMap<>();

    /**
     * Moves the config value to the next corner in POSITIONS on a press of the bound key; a stored
     * value not found in the array counts as index 0, so the next corner is TOP_LEFT.
     */
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Key presses are ignored while f_91080_ on the client is set.
        if (Minecraft.m_91087_().f_91080_ != null) return;
        if (event.getAction() == GLFW.GLFW_PRESS && KEY_CYCLE_POS.m_90832_(event.getKey(), event.getScanCode())) {
            String cur = HealthBarConfig.HUD_POSITION.get();
            int idx = 0;
            for (int i = 0; i < POSITIONS.length; i++) {
                if (POSITIONS[i].equals(cur)) { idx = i; break; }
            }
            // The modulo wraps BOTTOM_RIGHT (index 3) back to TOP_RIGHT (index 0).
            HealthBarConfig.HUD_POSITION.set(POSITIONS[(idx + 1) % POSITIONS.length]);
        }
    }

    /**
     * Runs after each overlay is drawn, but returns for every overlay except the hotbar so the
     * panel is drawn only once per frame.
     */
    @SubscribeEvent
    public static void onOverlay(RenderGuiOverlayEvent.Post event) {
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) return;

        Minecraft mc = Minecraft.m_91087_();
        // Nothing is drawn without a player and level, or while the options flag f_92062_ is set.
        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91066_.f_92062_) return;

        LivingEntity target = findTarget(mc);
        if (target == null) return;

        renderPanel(mc, event.getGuiGraphics(), target);
    }

    /**
     * Casts a ray from the eye along the look vector for RENDER_RANGE blocks and returns the
     * living entity whose box it hits nearest to the eye, or null. Only entities in a box swept
     * along the look vector and grown by 2 are tested; each must pass the same filters as the
     * world bar.
     */
    private static LivingEntity findTarget(Minecraft mc) {
        Player player = mc.f_91074_;
        double range = HealthBarConfig.RENDER_RANGE.get();
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_();
        Vec3 end = eye.m_82520_(look.f_82479_ * range, look.f_82480_ * range, look.f_82481_ * range);
        AABB search = player.m_20191_()
                .m_82363_(look.f_82479_ * range, look.f_82480_ * range, look.f_82481_ * range).m_82400_(2.0);

        LivingEntity found = null;
        double closest = Double.MAX_VALUE;
        for (Entity e : mc.f_91073_.m_45933_(player, search)) {
            if (!(e instanceof LivingEntity le)) continue;
            if (!HealthBarRenderer.passesFilters(le, player)) continue;
            // Growing each hitbox by 0.5 makes small or thin mobs easier to target.
            AABB box = le.m_20191_().m_82400_(0.5);
            Optional<Vec3> hit = box.m_82371_(eye, end);
            if (hit.isPresent()) {
                // The distance to the hit point, not to the entity's centre, decides which of
                // several overlapping entities wins.
                double d = eye.m_82554_(hit.get());
                if (d < closest) { closest = d; found = le; }
            }
        }
        return found;
    }

    /**
     * Lays out and draws the whole panel; layout is recomputed each frame from the current text
     * widths and screen size.
     */
    private static void renderPanel(Minecraft mc, GuiGraphics gui, LivingEntity entity) {
        int sw = mc.m_91268_().m_85445_();
        float maxHp = entity.m_21233_();
        float curHp = Math.max(entity.m_21223_(), 0);
        // A max health of zero gives 0 instead of dividing by zero, and health above max is
        // clamped to a full bar.
        float pct = maxHp > 0 ? Math.min(curHp / maxHp, 1.0f) : 0;

        String nameStr = entity.m_7770_() != null
                ? entity.m_7770_().getString()
                : entity.m_5446_().getString();
        String hpStr = String.format("♥ %.0f/%.0f", curHp, maxHp);
        // Name width plus a 6px gap plus the hit point text width; the same gap places the hit
        // point text when it is drawn.
        int nameHpW = mc.f_91062_.m_92895_(nameStr) + 6 + mc.f_91062_.m_92895_(hpStr);

        // Panel dimensions
        int panelW = 56 + Math.max(nameHpW, 80) + 6;
        // Panel width is the model frame plus text of at least 80px, e.g. text 60px wide gives 56
        // + 80 + 6 = 142.
        int panelH = 52;

        int sh = mc.m_91268_().m_85446_();
        String pos = HealthBarConfig.HUD_POSITION.get();
        // Every corner keeps a 6px margin; a right corner uses the screen width minus the panel
        // width.
        int px = pos.endsWith("LEFT") ? 6 : sw - panelW - 6;
        int py = pos.startsWith("BOTTOM") ? sh - panelH - 6 : 6;

        // Model frame background with 1px border
        gui.m_280509_(px + 2, py + 2, px + 50, py + panelH - 2, 0xFF333333);
        // The 48x48 frame is filled first, then four 1px strips draw its border over the edges.
        gui.m_280509_(px + 2, py + 2, px + 50, py + 3, 0xFF222222);
        gui.m_280509_(px + 2, py + panelH - 3, px + 50, py + panelH - 2, 0xFF222222);
        gui.m_280509_(px + 2, py + 2, px + 3, py + panelH - 2, 0xFF222222);
        gui.m_280509_(px + 49, py + 2, px + 50, py + panelH - 2, 0xFF222222);

        // 3D entity model
        int modelX = px + 26;
        int modelY = py + 47;
        int scale = computeScale(entity);
        // The model is turned upright about Z, and the camera is tilted slightly about X.
        Quaternionf modelPose = new Quaternionf().rotateZ((float) Math.PI);
        Quaternionf cameraOrientation = new Quaternionf().rotateX(-0.15f);
        // Model always faces forward; the entity's rotations are restored afterwards
        float savedBodyRot = entity.f_20883_;
        float savedHeadRot = entity.f_20885_;
        // Body and head rotation are forced to 180 so the model faces the viewer whatever way the
        // entity is turned.
        entity.f_20883_ = 180.0f;
        entity.f_20885_ = 180.0f;
        // Raising this flag keeps HealthBarRenderer.onRenderLiving from drawing a world bar onto
        // the model.
        HealthBarRenderer.suppressRender = true;
        // The finally block restores the flag and rotations even if drawing throws, so the live
        // entity is never left turned or the world bars left off.
        try {
            InventoryScreen.m_280432_(gui, modelX, modelY, scale, modelPose, cameraOrientation, entity);
        } finally {
            HealthBarRenderer.suppressRender = false;
            entity.f_20883_ = savedBodyRot;
            entity.f_20885_ = savedHeadRot;
        }

        // Name + HP text
        int tx = px + 54;
        int ty = py + 8;
        gui.m_280488_(mc.f_91062_, nameStr, tx, ty, 0xFFFFFF);
        // The hit point text starts right after the name, at the same 6px gap used in nameHpW.
        gui.m_280488_(mc.f_91062_, hpStr, tx + mc.f_91062_.m_92895_(nameStr) + 6, ty, 0xFF5555);

        // ── Health bar with depletion trail ──
        int entityId = entity.m_19879_();
        long now = System.currentTimeMillis();
        Float prevDisp = displayHealth.get(entityId);
        Long prevTime = lastUpdateMs.get(entityId);

        float dispHp;
        // The first frame for an entity has no history, so the trail starts at current health.
        if (prevDisp != null && prevTime != null) {
            // Example: max 20, trail 18, health 10, 0.1 s since the last frame gives 18 - 20 * 0.5
            // * 0.1 = 17, and the trail never drops below current health.
            float elapsed = (now - prevTime) / 1000.0f;
            dispHp = prevDisp > curHp
                    ? Math.max(curHp, prevDisp - maxHp * 0.5f * elapsed) // deplete at 50% max hp/sec
                    : curHp; // heal instantly
        } else {
            dispHp = curHp;
        }
        // The stored values are updated every frame, so the next elapsed time is measured only
        // from this frame.
        displayHealth.put(entityId, dispHp);
        lastUpdateMs.put(entityId, now);

        float dispPct = maxHp > 0 ? Math.min(dispHp / maxHp, 1.0f) : 0;

        int barX = tx;
        int barY = ty + 12;
        // The bar fills the text column, e.g. a 142px panel gives 84px.
        int barW = panelW - 58;

        // 1px outer outline, corners left open
        gui.m_280509_(barX, barY - 1, barX + barW, barY, 0xFF222222);          // top
        gui.m_280509_(barX, barY + 5, barX + barW, barY + 6, 0xFF222222);      // bottom
        gui.m_280509_(barX - 1, barY, barX, barY + 5, 0xFF222222);             // left
        gui.m_280509_(barX + barW, barY, barX + barW + 1, barY + 5, 0xFF222222); // right

        // Track background
        roundedBar(gui, barX, barY, barX + barW, barY + 5, 0xFF333333, true);

        // Trail (damaged portion — rendered behind current health)
        int dispW = (int)(barW * dispPct);
        // The trail is drawn only while it is ahead of current health and wider than 2px.
        if (dispW > 2 && dispPct > pct) {
            // Darkened tint of the current health color
            roundedBar(gui, barX, barY, barX + dispW, barY + 5, darkenColor(HealthBarRenderer.healthColor(pct)), dispW >= barW);
        }

        // Current health fill (rounded right edge when full)
        int fillW = (int)(barW * pct);
        // Fills of 2px or less are skipped, so a near-empty bar shows only the track.
        if (fillW > 2) {
            boolean fullBar = fillW >= barW;
            roundedBar(gui, barX, barY, barX + fillW, barY + 5, HealthBarRenderer.healthColor(pct), fullBar);
        }

        // 9 tick marks dividing the bar into 10 segments
        for (int i = 1; i <= 9; i++) {
            // Integer division places ticks at whole pixels, e.g. with barW 84 the first tick sits
            // at 8 and the fifth at 42.
            int tickX = barX + barW * i / 10;
            gui.m_280509_(tickX, barY + 1, tickX + 1, barY + 4, 0x99000000);
        }
    }

    /** Draws a bar with 1px rounded corners. Optionally rounds the right edge. */
    private static void roundedBar(GuiGraphics gui, int x1, int y1, int x2, int y2, int color, boolean roundRight) {
        // Bars of 2px or less are too narrow to round, so they are drawn as a plain rectangle.
        if (x2 <= x1 + 2) {
            gui.m_280509_(x1, y1, x2, y2, color);
            return;
        }
        // The left corners are always cut by 1px; the right corners are cut only when roundRight
        // is set, e.g. for a full bar.
        int rr = roundRight ? 1 : 0;
        gui.m_280509_(x1 + 1, y1,         x2 - rr, y1 + 1, color);     // top row (rounded left)
        gui.m_280509_(x1,     y1 + 1,     x2,      y2 - 1, color);      // middle (full)
        gui.m_280509_(x1 + 1, y2 - 1,     x2 - rr, y2,      color);     // bottom row (rounded left)
    }

    /**
     * Halves each colour channel and keeps alpha, e.g. 0xFF7FFF00 becomes 0xFF3F7F00.
     */
    private static int darkenColor(int color) {
        int a = (color >> 24) & 0xFF;
        int r = ((color >> 16) & 0xFF) >> 1;
        int g = ((color >> 8) & 0xFF) >> 1;
        int b = (color & 0xFF) >> 1;
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Smaller entities get a larger model scale so that most fit the 48px frame; e.g. height 0.4
     * gives 38, 1.8 gives 20, and anything over 2 gives 14.
     */
    private static int computeScale(LivingEntity entity) {
        float height = entity.m_20206_();
        if (height <= 0.5f) return 38;
        if (height <= 1.0f) return 28;
        if (height <= 2.0f) return 20;
        return 14;
    }
}
