// Stand-in for Minecraft's Tool: mining speed of a tool by block tag, and the durability it loses per block.
package net.minecraft.world.item.component;

import java.util.List;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record Tool(List<Rule> rules, float defaultMiningSpeed, int damagePerBlock) {
    public float getMiningSpeed(BlockState state) {
        for (Rule r : rules) if (state.is(r.blocks)) return r.speed;
        return defaultMiningSpeed;
    }

    public record Rule(TagKey<Block> blocks, float speed) {}
}
