/*
 * Entry point of the mod. The constructor registers the client config spec and subscribes
 * listeners: this instance goes on the mod bus for key-mapping registration, and the static
 * @SubscribeEvent methods of EntityInfoHUD and HealthBarRenderer go on the game bus.
 */
package com.torvatra;

import com.torvatra.client.EntityInfoHUD;
import com.torvatra.client.HealthBarRenderer;
import com.torvatra.config.HealthBarConfig;

import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("healthbar")
public class HealthBarMod {

    public HealthBarMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, HealthBarConfig.SPEC);
        FMLJavaModLoadingContext.get().getModEventBus().register(this);
        // Passing a class subscribes its static listener methods; passing an instance, as above,
        // subscribes its instance methods.
        MinecraftForge.EVENT_BUS.register(EntityInfoHUD.class);
        MinecraftForge.EVENT_BUS.register(HealthBarRenderer.class);
    }

    @SubscribeEvent
    public void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(EntityInfoHUD.KEY_CYCLE_POS);
    }
}
