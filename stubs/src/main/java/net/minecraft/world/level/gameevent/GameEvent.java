// Stand-in for Minecraft's GameEvent: a named world happening that listeners may hear (recorded by the level).
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public record GameEvent(String name) {
    public static final GameEvent BLOCK_DESTROY = new GameEvent("block_destroy"), BLOCK_PLACE = new GameEvent("block_place"),
            ENTITY_PLACE = new GameEvent("entity_place"), ITEM_INTERACT_FINISH = new GameEvent("item_interact_finish"),
            PROJECTILE_SHOOT = new GameEvent("projectile_shoot"), ENTITY_DIE = new GameEvent("entity_die");

    public record Context(Entity sourceEntity, BlockState affectedState) {
        public static Context of(Entity source) { return new Context(source, null); }
        public static Context of(BlockState state) { return new Context(null, state); }
        public static Context of(Entity source, BlockState state) { return new Context(source, state); }
    }
}
