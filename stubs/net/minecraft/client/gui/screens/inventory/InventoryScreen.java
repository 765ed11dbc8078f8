// Stand-in for Minecraft's InventoryScreen: drawing a model posts RenderLivingEvent.Post, as the game does.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import org.joml.Quaternionf;

public class InventoryScreen {
    public static void m_280432_(GuiGraphics gui, int x, int y, int scale, Quaternionf pose, Quaternionf cameraOrientation, LivingEntity entity) {
        // Draws nothing and ignores position, scale and rotations, which Minecraft applies to the
        // model.
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, new PoseStack(), gui.bufferSource));
    }
}
