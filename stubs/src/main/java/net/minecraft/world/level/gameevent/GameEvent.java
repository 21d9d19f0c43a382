// Stand-in for Minecraft's GameEvent: a named world happening that listeners may hear (recorded by the level).
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public record GameEvent(String name) {
    public static final GameEvent BLOCK_DESTROY = new GameEvent("block_destroy");

    public record Context(Entity sourceEntity, BlockState affectedState) {
        public static Context of(Entity source, BlockState state) { return new Context(source, state); }
    }
}
