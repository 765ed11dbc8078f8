// Stand-in for Forge's InputEvent.
package net.minecraftforge.client.event;

public class InputEvent {
    public record Key(int getKey, int getScanCode, int getAction) {}
}
