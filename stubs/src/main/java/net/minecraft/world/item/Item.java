// Stand-in for Minecraft's Item: a kind of item, with default components from its properties and the hooks stacks call.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.equipment.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
    static { Object vanilla = Items.AIR; }
    private final Map<DataComponentType<?>, Object> components;
    private final String descriptionId;
    private final Item craftingRemainingItem;

    public Item(Properties properties) {
        components = properties.components;
        descriptionId = properties.id.identifier().toLanguageKey(properties.descriptionPrefix);
        craftingRemainingItem = properties.craftingRemainingItem;
    }

    public Map<DataComponentType<?>, Object> components() { return components; }
    @Override public Item asItem() { return this; }
    public Component getName(ItemStack stack) { return Component.translatable(descriptionId); }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    public ItemStack getCraftingRemainder() { return craftingRemainingItem == null ? ItemStack.EMPTY : new ItemStack(craftingRemainingItem); }

    /**
     * Only the consumable case is handled; Minecraft's Item.use also equips an item that has an
     * equippable component.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        return consumable != null ? consumable.startConsuming(player, stack, hand) : InteractionResult.PASS;
    }
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        return consumable != null ? consumable.onConsume(level, entity, stack) : stack;
    }
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { return false; }
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        return consumable != null ? consumable.consumeTicks() : 0;
    }
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {}
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        Tool tool = stack.get(DataComponents.TOOL);
        if (tool == null) return false;
        // Damages the tool for every block, even one that breaks instantly; Minecraft skips the
        // damage when the block's destroy speed is zero.
        if (!level.isClientSide()) stack.hurtAndBreak(tool.damagePerBlock(), miner, EquipmentSlot.MAINHAND);
        return true;
    }
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {}
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        Tool tool = stack.get(DataComponents.TOOL);
        return tool != null ? tool.getMiningSpeed(state) : 1.0F;
    }
    public boolean isFoil(ItemStack stack) { return stack.isEnchanted(); }
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {}
    public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) { return stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY); }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public interface TooltipContext { TooltipContext EMPTY = new TooltipContext() {}; }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private ResourceKey<Item> id;
        private String descriptionPrefix = "item";
        private Item craftingRemainingItem;
        { stacksTo(64); }

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties useBlockDescriptionPrefix() { descriptionPrefix = "block"; return this; }
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
        public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }
        private Properties durability(int maxDamage) { component(DataComponents.MAX_DAMAGE, maxDamage); component(DataComponents.DAMAGE, 0); return stacksTo(1); }
        public Properties rarity(Rarity rarity) { return component(DataComponents.RARITY, rarity); }
        /**
         * Does nothing here; Minecraft adds a damage-resistant component that keeps the item from
         * burning in fire and lava.
         */
        public Properties fireResistant() { return this; }
        public Properties food(FoodProperties food, Consumable consumable) { component(DataComponents.FOOD, food); return component(DataComponents.CONSUMABLE, consumable); }
        public Properties craftRemainder(Item item) { craftingRemainingItem = item; return this; }
        Properties tool(ToolMaterial material, TagKey<Block> mineable, float attackDamage, float attackSpeed) {
            // Only the mining rule is set here; Minecraft's tool also gets a rule denying drops
            // from blocks the material is incorrect for.
            return weapon(new Tool(List.of(new Tool.Rule(mineable, material.speed())), 1.0F, 1), material, attackDamage, attackSpeed);
        }
        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) { return tool(material, BlockTags.MINEABLE_WITH_PICKAXE, attackDamage, attackSpeed); }
        /**
         * The sword tool has no rules here, so cobwebs get no speed-up, unlike Minecraft's sword.
         */
        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) { return weapon(new Tool(List.of(), 1.0F, 2), material, attackDamage, attackSpeed); }
        private Properties weapon(Tool tool, ToolMaterial material, float attackDamage, float attackSpeed) {
            durability(material.durability());
            return component(DataComponents.TOOL, tool).component(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.builder()
                    .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(Identifier.withDefaultNamespace("base_attack_damage"), attackDamage + material.attackDamageBonus(), AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.ATTACK_SPEED, new AttributeModifier(Identifier.withDefaultNamespace("base_attack_speed"), attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build());
        }
        /**
         * No equippable component is set here, unlike Minecraft, so nothing marks the slot the
         * armor is worn in.
         */
        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            durability(type.getDurability(material.durability()));
            EquipmentSlotGroup group = EquipmentSlotGroup.bySlot(type.getSlot());
            Identifier id = Identifier.withDefaultNamespace("armor." + type.getName());
            ItemAttributeModifiers.Builder modifiers = ItemAttributeModifiers.builder()
                    .add(Attributes.ARMOR, new AttributeModifier(id, material.defense().getOrDefault(type, 0), AttributeModifier.Operation.ADD_VALUE), group)
                    .add(Attributes.ARMOR_TOUGHNESS, new AttributeModifier(id, material.toughness(), AttributeModifier.Operation.ADD_VALUE), group);
            if (material.knockbackResistance() > 0) modifiers.add(Attributes.KNOCKBACK_RESISTANCE, new AttributeModifier(id, material.knockbackResistance(), AttributeModifier.Operation.ADD_VALUE), group);
            return component(DataComponents.ATTRIBUTE_MODIFIERS, modifiers.build());
        }
    }
}
