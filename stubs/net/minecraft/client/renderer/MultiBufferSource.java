// Stand-in for Minecraft's MultiBufferSource: one vertex consumer for every render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public class MultiBufferSource {
    public final VertexConsumer consumer = new VertexConsumer();

    public VertexConsumer m_6299_(RenderType renderType) { return consumer; }
}
