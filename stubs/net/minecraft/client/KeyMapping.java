// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

public class KeyMapping {
    private final int keyCode;

    /**
     * Name and category are dropped, though Minecraft's mapping keeps both.
     */
    public KeyMapping(String name, int keyCode, String category) { this.keyCode = keyCode; }

    public boolean m_90832_(int key, int scanCode) { return key == keyCode; }
}
