// Stand-in for NeoForge's FlipFrameEvent: posted when the client swaps its frame buffers.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class FlipFrameEvent extends Event {}
