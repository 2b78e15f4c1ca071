// Stand-in for Forge 47's mod loader (plain stand-in of the host): declares the host's mods,
// constructs the @Mod class, registers the given @Mod.EventBusSubscriber classes on their bus,
// fires the registry events in the game's order, then common and client setup.
package net.minecraftforge.fml;

import java.util.Arrays;
import java.util.Map;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModLoader {
    private ModLoader() {
    }

    /** Loads one mod; declaredMods maps each present mod id (the loaded mod's own among them) to its version. */
    public static Object load(Class<?> modClass, Map<String, String> declaredMods, Class<?>... subscribers) {
        declaredMods.forEach(ModList.get()::declare);
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        Object mod;
        try {
            mod = modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass, e);
        }
        for (Class<?> subscriber : subscribers) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            // The modid is ignored; Forge registers a subscriber only for its named mod.
            if (annotation == null || !Arrays.asList(annotation.value()).contains(FMLEnvironment.dist)) {
                continue;
            }
            (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        ForgeRegistries.fireRegisterEvents(modBus);
        modBus.post(new FMLCommonSetupEvent());
        // No dedicated-server setup event is fired here, unlike Forge.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modBus.post(new FMLClientSetupEvent());
        }
        return mod;
    }
}
