// Stand-in for NeoForge's RegisterRenderPipelinesEvent: mods register their render pipelines.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.function.Consumer;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterRenderPipelinesEvent extends Event implements IModBusEvent {
    private final Consumer<RenderPipeline> registrar;

    public RegisterRenderPipelinesEvent(Consumer<RenderPipeline> registrar) { this.registrar = registrar; }

    public void registerPipeline(RenderPipeline pipeline) { registrar.accept(pipeline); }
}
