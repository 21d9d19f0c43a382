// Stand-in for Minecraft's AxeItem: a tool that mines the axe-mineable blocks.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

/**
 * No log stripping here, unlike Minecraft's axe.
 */
public class AxeItem extends Item {
    public AxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        super(properties.tool(material, BlockTags.MINEABLE_WITH_AXE, attackDamage, attackSpeed));
    }
}
