/*
 * Runs the mod outside the game and prints what its listeners draw. Constructing HealthBarMod
 * subscribes those listeners to the shared buses, so it must come before any post, because a post
 * reaches only listeners already registered. A level is filled with the player and two living
 * entities. The panel is drawn before and after an H press and a hit on the Zombie. Then a
 * living-render event is posted for each entity.
 */
package com.torvatra.example;

import com.mojang.blaze3d.vertex.PoseStack;
import com.torvatra.HealthBarMod;
import com.torvatra.config.HealthBarConfig;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

/** Plays the game's part: loads the mod, sets a scene, posts the game's events and prints what the mod drew. */
public class HealthBarExample {

    public static void main(String[] args) {
        new HealthBarMod();
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterKeyMappingsEvent());

        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new Player();
        mc.f_91074_.name = "Steve";
        LivingEntity zombie = new LivingEntity(), cow = new LivingEntity();
        zombie.name = "Zombie";
        cow.name = "Cow";
        // The player stands at the origin looking along +z, so the Zombie is 4 straight ahead and
        // the Cow is 3 to the side.
        zombie.pos = new Vec3(0, 0, 4);
        cow.pos = new Vec3(3, 0, 4);
        mc.f_91073_.entities.addAll(List.of(mc.f_91074_, zombie, cow));

        drawPanel();
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(GLFW.GLFW_KEY_H, 0, GLFW.GLFW_PRESS));
        zombie.health = 6;
        System.out.println("H pressed; the Zombie is hit down to 6");
        drawPanel();

        for (Entity e : mc.f_91073_.entities) {
            MultiBufferSource buffers = new MultiBufferSource();
            // The cast holds only because every entity added above is a LivingEntity; each one
            // gets a fresh buffer so that bars are not mixed.
            MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>((LivingEntity) e, new PoseStack(), buffers));
            List<Vector3f> v = buffers.consumer.vertices;
            // An empty buffer prints none; otherwise the fill is the x span from vertex 12 to 14
            // divided by the span from vertex 8 to 10.
            System.out.println("World bar above " + e.m_5446_().getString() + ": " + (v.isEmpty() ? "none"
                    : String.format("%.2f up, %.0f%% filled", v.get(0).y, 100 * (v.get(12).x - v.get(14).x) / (v.get(8).x - v.get(10).x))));
        }
    }

    /**
     * Reads the first fill, so it throws when nothing was filled; in TOP_RIGHT that frame starts
     * at x=170, which prints as x=168.
     */
    static void drawPanel() {
        GuiGraphics gui = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(VanillaGuiOverlay.HOTBAR, gui));
        System.out.printf("Panel %s at x=%d: %s, colours %s%n", HealthBarConfig.HUD_POSITION.get(), gui.fills.get(0)[0] - 2,
                String.join(" ", gui.texts), gui.fills.stream().map(f -> String.format("%08X", f[4])).distinct().toList());
    }
}
