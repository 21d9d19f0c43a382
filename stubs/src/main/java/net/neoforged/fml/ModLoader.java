// Stand-in for FancyModLoader's ModLoader: posts mod-bus events to every loaded mod's bus.
package net.neoforged.fml;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public final class ModLoader {
    public static <T extends Event & IModBusEvent> T postEvent(T event) {
        for (ModContainer mod : ModList.get().mods.values()) if (mod.getEventBus() != null) mod.getEventBus().post(event);
        return event;
    }
}
