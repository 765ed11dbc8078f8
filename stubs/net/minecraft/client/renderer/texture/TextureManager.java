// Stand-in for Minecraft's TextureManager: there is no GPU to upload to.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    public void m_118495_(ResourceLocation location, DynamicTexture texture) {}
}
