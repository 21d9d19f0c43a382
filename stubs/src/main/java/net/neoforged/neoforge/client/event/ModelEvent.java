// Stand-in for NeoForge's ModelEvent: model loading events; RegisterStandalone bakes models no block or item names.
package net.neoforged.neoforge.client.event;

import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.ModelBaker;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.model.standalone.StandaloneModelKey;

public abstract class ModelEvent extends Event {
    public static class RegisterStandalone extends ModelEvent implements IModBusEvent {
        public <T> void register(StandaloneModelKey<T> key, Function<ModelBaker, T> bake) { Minecraft.getInstance().getModelManager().bakeStandalone(key, bake); }
    }
}
