/*
 * Armor item whose ArmorType, fixed at construction, decides two things. The boots get a
 * step-height modifier added to the default modifiers, and each piece gets its own perk line in
 * the tooltip.
 */
package com.dalbenex.dalbenex;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.equipment.ArmorType;

/** Infinity armor piece with tooltip lore and a step-height bonus on the boots. */
public class InfinityArmorItem extends Item {

    /**
     * The armor type drives both the modifier slot and the choice of tooltip perk.
     */
    private final ArmorType type;

    public InfinityArmorItem(ArmorType type, Properties properties) {
        super(properties);
        this.type = type;
    }

    private static AttributeModifier mod(String name, double amount, AttributeModifier.Operation op) {
        // Every modifier id made here uses the avaritiaeasy namespace with the given name as its
        // path.
        return new AttributeModifier(Identifier.fromNamespaceAndPath("avaritiaeasy", name), amount, op);
    }

    @Override
    public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) {
        ItemAttributeModifiers modifiers = super.getDefaultAttributeModifiers(stack);
        // Tying the modifier to the type's own slot group means it only applies while the piece is
        // worn in that slot.
        EquipmentSlotGroup slot = EquipmentSlotGroup.bySlot(type.getSlot());
        // Boots add 0.4625 to the step height.
        if (type == ArmorType.BOOTS) modifiers = modifiers.withModifierAdded(Attributes.STEP_HEIGHT,
            mod("infinity_boots_step", 0.4625, AttributeModifier.Operation.ADD_VALUE), slot);
        // Pieces other than boots return the inherited modifiers unchanged.
        return modifiers;
    }

    @SuppressWarnings("removal")
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, display, tooltip, flag);
        tooltip.accept(Component.translatable("tooltip.avaritiaeasy.infinity_armor.desc").withStyle(ChatFormatting.LIGHT_PURPLE));
        // Tooltip order is the inherited lines, then the shared description, then this piece's
        // perk, then the set line. CHESTPLATE and BODY share one perk, and any other type adds no
        // perk line.
        switch (type) {
            case HELMET -> tooltip.accept(Component.translatable("tooltip.avaritiaeasy.infinity_helmet.perk").withStyle(ChatFormatting.GRAY));
            case CHESTPLATE, BODY -> tooltip.accept(Component.translatable("tooltip.avaritiaeasy.infinity_chestplate.perk").withStyle(ChatFormatting.GRAY));
            case LEGGINGS -> tooltip.accept(Component.translatable("tooltip.avaritiaeasy.infinity_leggings.perk").withStyle(ChatFormatting.GRAY));
            case BOOTS -> tooltip.accept(Component.translatable("tooltip.avaritiaeasy.infinity_boots.perk").withStyle(ChatFormatting.GRAY));
            default -> {
            }
        }
        tooltip.accept(Component.translatable("tooltip.avaritiaeasy.infinity_armor.set").withStyle(ChatFormatting.DARK_PURPLE));
    }
}
