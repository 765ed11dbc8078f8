// Stand-in for Minecraft's client: one instance holding the game's state.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Screen f_91080_;
    public Player f_91074_;
    public ClientLevel f_91073_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();

    public static Minecraft m_91087_() { return INSTANCE; }
    /**
     * Fixed at 320 by 240 here; Minecraft reports the window's actual scaled size.
     */
    public Window m_91268_() { return new Window(320, 240); }
    public TextureManager m_91097_() { return new TextureManager(); }
    public EntityRenderDispatcher m_91290_() { return new EntityRenderDispatcher(); }
}
