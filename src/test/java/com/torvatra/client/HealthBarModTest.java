/*
 * Tests the mod end to end through the shared event buses. The mod is constructed once for the
 * class. Before each test, the config is reset and no screen is open. Each test also gets a new
 * player at the origin looking along +z, in a level that holds an unnamed entity 8 ahead and the
 * Zombie 4 ahead. panel() and worldBar() post the overlay and living-render events and return what
 * the recording classes captured.
 */
package com.torvatra.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.torvatra.HealthBarMod;
import com.torvatra.config.HealthBarConfig;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;
import org.lwjgl.glfw.GLFW;

class HealthBarModTest {
    static final Minecraft mc = Minecraft.m_91087_();
    /**
     * These are instance fields, so JUnit's per-method instances give each test fresh entities and
     * health changes do not carry over.
     */
    final LivingEntity far = mob(0, 8), near = mob(0, 4);

    /**
     * Constructed once for the class, since each construction registers its listeners again on the
     * shared buses.
     */
    @BeforeAll
    static void start() { new HealthBarMod(); }

    @BeforeEach
    void scene() {
        HealthBarConfig.HUD_POSITION.set("TOP_RIGHT");
        HealthBarConfig.SHOW_FOR_MOBS.set(true);
        mc.f_91080_ = null;
        mc.f_91074_ = new Player();
        mc.f_91073_ = new ClientLevel();
        mc.f_91073_.entities.addAll(List.of(mc.f_91074_, far, near));
        near.name = "Zombie";
    }

    static LivingEntity mob(double x, double z) {
        LivingEntity e = new LivingEntity();
        e.pos = new Vec3(x, 0, z);
        return e;
    }

    static GuiGraphics panel() {
        GuiGraphics gui = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(VanillaGuiOverlay.HOTBAR, gui));
        return gui;
    }

    static List<Vector3f> worldBar(LivingEntity e) {
        MultiBufferSource buffers = new MultiBufferSource();
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(e, new PoseStack(), buffers));
        return buffers.consumer.vertices;
    }

    @Test
    void panelShowsTheCloserEntityInTheTopRightCornerWithATrail() {
        // A draw at full health comes first, so the hit to 10/20 falls between two draws.
        panel();
        near.health = 10;
        GuiGraphics gui = panel();
        assertEquals(List.of("Zombie", "♥ 10/20"), gui.texts);
        // the model frame, 2 into a 146 wide panel 6 from the top right of a 320 wide screen
        assertArrayEquals(new int[] {170, 8}, new int[] {gui.fills.get(0)[0], gui.fills.get(0)[1]});
        // 10/20 is half health, whose colour is yellow 0xFFFFFF00; darkening halves each colour
        // channel from 0xFF to 0x7F.
        assertTrue(gui.fills.stream().anyMatch(f -> f[4] == 0xFF7F7F00), "trail: half health's yellow, darkened");
        // The panel's model is drawn into gui.bufferSource, which must receive no world-bar
        // vertices.
        assertTrue(gui.bufferSource.consumer.vertices.isEmpty(), "no world bar on the panel's model");
    }

    @Test
    void hMovesThePanelRoundTheCornersButNotUnderAScreen() {
        InputEvent.Key h = new InputEvent.Key(GLFW.GLFW_KEY_H, 0, GLFW.GLFW_PRESS);
        MinecraftForge.EVENT_BUS.post(h);
        // One press moves the frame to x=8, which is six plus two from the left edge.
        assertEquals(8, panel().fills.get(0)[0]);
        // Three more presses bring the panel back to TOP_RIGHT, so the cycle has four positions.
        for (int i = 0; i < 3; i++) MinecraftForge.EVENT_BUS.post(h);
        assertEquals("TOP_RIGHT", HealthBarConfig.HUD_POSITION.get());
        // While a screen is open, the press leaves the position unchanged.
        mc.f_91080_ = new Screen();
        MinecraftForge.EVENT_BUS.post(h);
        assertEquals("TOP_RIGHT", HealthBarConfig.HUD_POSITION.get());
    }

    @Test
    void noPanelWhenMobsAreHidden() {
        HealthBarConfig.SHOW_FOR_MOBS.set(false);
        assertTrue(panel().fills.isEmpty());
    }

    @Test
    void worldBarAboveTheLookedAtEntityEndsAtItsHealth() {
        near.health = 5;
        List<Vector3f> v = worldBar(near);
        assertTrue(v.get(12).y > near.height);
        assertEquals(0.3f, v.get(14).x, 1e-5f);
    }

    @Test
    void noWorldBarForThePlayerOrAnEntityAside() {
        assertTrue(worldBar(mc.f_91074_).isEmpty());
        // mob(3, 4) lies 3 off the player's line of sight along +z and is not in the level.
        assertTrue(worldBar(mob(3, 4)).isEmpty());
    }

    @Test
    void healthColourRunsFromGreenThroughYellowToRed() {
        assertEquals(0xFF00FF00, HealthBarRenderer.healthColor(1));
        assertEquals(0xFFFFFF00, HealthBarRenderer.healthColor(0.5f));
        assertEquals(0xFFFF0000, HealthBarRenderer.healthColor(0));
    }
}
