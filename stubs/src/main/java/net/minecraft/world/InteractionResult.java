// Stand-in for Minecraft's InteractionResult: the outcome of using an item or block (success, fail, pass).
package net.minecraft.world;

public enum InteractionResult { SUCCESS, CONSUME, FAIL, PASS }
