// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: posted while a creative tab lists its stacks.
package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {}
