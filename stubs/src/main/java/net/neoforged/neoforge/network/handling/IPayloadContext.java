// Stand-in for NeoForge's IPayloadContext: the receiving side's work queue for a payload.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
    void enqueueWork(Runnable work);
}
