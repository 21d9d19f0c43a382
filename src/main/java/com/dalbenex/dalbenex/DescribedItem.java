package com.dalbenex.dalbenex;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * An item with one description line in its tooltip, read from the key
 * {@code tooltip.avaritiaeasy.<item path>.desc}.
 */
public class DescribedItem extends Item {

    public DescribedItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        // Vanilla lines come first, and the description is appended after them.
        super.appendHoverText(stack, context, display, tooltip, flag);
        // The key follows the registry path, so every subclass gets its own line.
        String path = BuiltInRegistries.ITEM.getKey(this).getPath();
        // For an item registered as "foo", the key is "tooltip.<MODID>.foo.desc", shown in gray.
        tooltip.accept(Component.translatable("tooltip." + Dalbenex.MODID + "." + path + ".desc").withStyle(ChatFormatting.GRAY));
    }
}
