package com.dalbenex.dalbenex;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A singularity item tinted in two colors: layer 1 uses the layer color,
 * every other layer the base color.
 */
public class SingularityItem extends DescribedItem {
    private final int color;
    private final int layerColor;

    public SingularityItem(Item.Properties properties, int color, int layerColor) {
        super(properties);
        this.color = color;
        this.layerColor = layerColor;
    }

    public int getColor(ItemStack stack, int layer) {
        // Tint index 1 gets layerColor; index 0 and any other index get the base color.
        return layer == 1 ? layerColor : color;
    }
}
