// Stand-in for Minecraft's Item: a kind of item, with default components from its properties and the hooks stacks call.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.*;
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
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.equipment.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
    public static final Codec<Holder<Item>> CODEC = Codec.lazyInitialized(BuiltInRegistries.ITEM::holderByNameCodec);
    public static final Identifier BASE_ATTACK_DAMAGE_ID = Identifier.withDefaultNamespace("base_attack_damage");
    public static final Identifier BASE_ATTACK_SPEED_ID = Identifier.withDefaultNamespace("base_attack_speed");
    static { Object vanilla = Items.AIR; }
    private final DataComponentMap components;
    private final String descriptionId;
    private final Item craftingRemainingItem;

    public Item(Properties properties) {
        this.components = properties.buildComponents();
        this.descriptionId = properties.effectiveDescriptionId();
        this.craftingRemainingItem = properties.craftingRemainingItem;
    }

    public DataComponentMap components() { return components; }
    @Override public Item asItem() { return this; }
    public Holder<Item> builtInRegistryHolder() { return BuiltInRegistries.ITEM.wrapAsHolder(this); }
    public String getDescriptionId() { return descriptionId; }
    public Component getName(ItemStack stack) { return Component.translatable(descriptionId); }
    public int getDefaultMaxStackSize() { return components.getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    public ItemStack getCraftingRemainder() { return craftingRemainingItem == null ? ItemStack.EMPTY : new ItemStack(craftingRemainingItem); }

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
        if (!level.isClientSide() && tool.damagePerBlock() > 0) stack.hurtAndBreak(tool.damagePerBlock(), miner, EquipmentSlot.MAINHAND);
        return true;
    }
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {}
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        Tool tool = stack.get(DataComponents.TOOL);
        return tool != null ? tool.getMiningSpeed(state) : 1.0F;
    }
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        Tool tool = stack.get(DataComponents.TOOL);
        return tool != null && tool.isCorrectForDrops(state);
    }
    public boolean isFoil(ItemStack stack) { return stack.isEnchanted(); }
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {}
    public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) { return stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY); }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public interface TooltipContext {
        TooltipContext EMPTY = () -> null;
        HolderLookup.Provider registries();
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private ResourceKey<Item> id;
        private String descriptionPrefix = "item";
        private Item craftingRemainingItem;

        public Properties() {
            component(DataComponents.MAX_STACK_SIZE, 64);
            component(DataComponents.RARITY, Rarity.COMMON);
            component(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
            component(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
            component(DataComponents.TOOLTIP_DISPLAY, TooltipDisplay.DEFAULT);
        }
        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties useBlockDescriptionPrefix() { descriptionPrefix = "block"; return this; }
        public <T> Properties component(DataComponentType<T> type, T value) { if (value == null) components.remove(type); else components.put(type, value); return this; }
        public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }
        public Properties durability(int maxDamage) {
            component(DataComponents.MAX_DAMAGE, maxDamage);
            component(DataComponents.DAMAGE, 0);
            return stacksTo(1);
        }
        public Properties rarity(Rarity rarity) { return component(DataComponents.RARITY, rarity); }
        public Properties fireResistant() { return component(DataComponents.DAMAGE_RESISTANT, new DamageResistant(DamageTypeTags.IS_FIRE)); }
        public Properties food(FoodProperties food) { return food(food, Consumable.builder().build()); }
        public Properties food(FoodProperties food, Consumable consumable) { component(DataComponents.FOOD, food); return component(DataComponents.CONSUMABLE, consumable); }
        public Properties attributes(ItemAttributeModifiers modifiers) { return component(DataComponents.ATTRIBUTE_MODIFIERS, modifiers); }
        public Properties craftRemainder(Item item) { craftingRemainingItem = item; return this; }
        public Properties tool(ToolMaterial material, TagKey<Block> mineable, float attackDamage, float attackSpeed) {
            durability(material.durability());
            component(DataComponents.TOOL, new Tool(List.of(Tool.Rule.deniesDrops(material.incorrectBlocksForDrops()), Tool.Rule.minesAndDrops(mineable, material.speed())), 1.0F, 1, true));
            return attributes(weapon(material, attackDamage, attackSpeed));
        }
        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) { return tool(material, BlockTags.MINEABLE_WITH_PICKAXE, attackDamage, attackSpeed); }
        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            durability(material.durability());
            component(DataComponents.TOOL, new Tool(List.of(), 1.0F, 2, false));
            return attributes(weapon(material, attackDamage, attackSpeed));
        }
        private static ItemAttributeModifiers weapon(ToolMaterial material, float attackDamage, float attackSpeed) {
            return ItemAttributeModifiers.builder()
                    .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, attackDamage + material.attackDamageBonus(), AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build();
        }
        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            durability(type.getDurability(material.durability()));
            EquipmentSlotGroup group = EquipmentSlotGroup.bySlot(type.getSlot());
            Identifier id = Identifier.withDefaultNamespace("armor." + type.getName());
            ItemAttributeModifiers.Builder modifiers = ItemAttributeModifiers.builder()
                    .add(Attributes.ARMOR, new AttributeModifier(id, material.defense().getOrDefault(type, 0), AttributeModifier.Operation.ADD_VALUE), group)
                    .add(Attributes.ARMOR_TOUGHNESS, new AttributeModifier(id, material.toughness(), AttributeModifier.Operation.ADD_VALUE), group);
            if (material.knockbackResistance() > 0) modifiers.add(Attributes.KNOCKBACK_RESISTANCE, new AttributeModifier(id, material.knockbackResistance(), AttributeModifier.Operation.ADD_VALUE), group);
            attributes(modifiers.build());
            return component(DataComponents.EQUIPPABLE, new Equippable(type.getSlot(), material.equipSound(), Optional.of(material.assetId())));
        }
        String effectiveDescriptionId() { return Objects.requireNonNull(id, "Item id not set").identifier().toLanguageKey(descriptionPrefix); }
        DataComponentMap buildComponents() {
            DataComponentMap.Builder builder = DataComponentMap.builder();
            components.forEach((t, v) -> put(builder, t, v));
            return builder.set(DataComponents.ITEM_MODEL, Objects.requireNonNull(id, "Item id not set").identifier()).build();
        }
        @SuppressWarnings("unchecked")
        private static <T> void put(DataComponentMap.Builder builder, DataComponentType<T> type, Object value) { builder.set(type, (T) value); }
    }
}
