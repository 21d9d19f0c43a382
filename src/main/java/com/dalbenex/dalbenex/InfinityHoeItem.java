/*
 * Infinity Hoe: a plain hoe built from the given tool material and attack values, except that it
 * never shows the enchantment glint.
 */
package com.dalbenex.dalbenex;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;

/**
 * The Infinity Hoe; its faster digging comes from {@link ToolBehaviour#onBreakSpeed}.
 */
public class InfinityHoeItem extends HoeItem {

    public InfinityHoeItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        super(material, attackDamage, attackSpeed, properties);
    }

    /**
     * Returns false whatever the stack holds, so enchanted hoes stay unglinted.
     */
    @Override
    public boolean isFoil(ItemStack stack) {
        return false;
    }
}
