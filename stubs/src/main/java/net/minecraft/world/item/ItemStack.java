// Stand-in for Minecraft's ItemStack: a count of an item with its data components (the item's defaults plus a patch).
package net.minecraft.world.item;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.ChatFormatting;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0, Map.of());
    public static final Codec<ItemStack> CODEC = Codec.lazyInitialized(() -> RecordCodecBuilder.<ItemStack>create(i -> i.group(
            BuiltInRegistries.ITEM.holderByNameCodec().fieldOf("id").forGetter(ItemStack::getItemHolder),
            Codec.intRange(1, Integer.MAX_VALUE).optionalFieldOf("count", 1).forGetter(ItemStack::getCount),
            DataComponentPatch.CODEC.optionalFieldOf("components", DataComponentPatch.EMPTY).forGetter(ItemStack::getComponentsPatch)
    ).apply(i, ItemStack::new)).validate(s -> s.isEmpty() ? DataResult.error(() -> "Item must not be minecraft:air") : DataResult.success(s)));
    /**
     * Empty stacks throw IllegalArgumentException on both sides in this stub, where Minecraft
     * throws EncoderException when writing and DecoderException when reading.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of((buf, s) -> {
        if (s.isEmpty()) throw new IllegalArgumentException("Empty ItemStack not allowed");
        buf.writeVarInt(s.count);
        buf.writeVarInt(BuiltInRegistries.ITEM.getId(s.item));
        DataComponentPatch.STREAM_CODEC.encode(buf, s.getComponentsPatch());
    }, buf -> {
        int count = buf.readVarInt();
        if (count <= 0) throw new IllegalArgumentException("Empty ItemStack not allowed");
        return new ItemStack(BuiltInRegistries.ITEM.wrapAsHolder(BuiltInRegistries.ITEM.byId(buf.readVarInt())), count, DataComponentPatch.STREAM_CODEC.decode(buf));
    });

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> prototype;
    private final Map<DataComponentType<?>, Optional<?>> patch = new LinkedHashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(Holder<Item> item) { this(item.value()); }
    public ItemStack(ItemLike item, int count) { this(item.asItem(), count, item.asItem().components()); }
    @SuppressWarnings("unchecked")
    public ItemStack(Holder<Item> item, int count, DataComponentPatch patch) {
        this(item.value(), count);
        patch.map().forEach((t, v) -> { if (v.isPresent()) set((DataComponentType<Object>) t, v.get()); else remove(t); });
    }
    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> prototype) { this.item = item; this.count = count; this.prototype = prototype; }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public Holder<Item> getItemHolder() { return BuiltInRegistries.ITEM.wrapAsHolder(getItem()); }
    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return getItemHolder().is(tag); }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public void consume(int n, LivingEntity entity) { if (!(entity instanceof Player p && p.getAbilities().instabuild)) shrink(n); }
    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    public ItemStack copy() { if (isEmpty()) return EMPTY; ItemStack c = new ItemStack(item, count, prototype); c.patch.putAll(patch); return c; }
    public ItemStack copyWithCount(int n) { ItemStack c = copy(); if (c != EMPTY) c.count = n; return c; }
    public ItemStack split(int n) { int taken = Math.min(n, getCount()); ItemStack part = copyWithCount(taken); shrink(taken); return part; }

    public DataComponentPatch getComponentsPatch() { return new DataComponentPatch(new LinkedHashMap<>(patch)); }
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { Optional<?> changed = patch.get(type); return (T) (changed != null ? changed.orElse(null) : prototype.get(type)); }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { T value = get(type); return value != null ? value : fallback; }
    public boolean has(DataComponentType<?> type) { return get(type) != null; }
    public <T> T set(DataComponentType<T> type, T value) {
        T old = get(type);
        if (value == null) remove(type);
        else if (value.equals(prototype.get(type))) patch.remove(type);
        else patch.put(type, Optional.of(value));
        return old;
    }
    public <T> T remove(DataComponentType<? extends T> type) {
        T old = get(type);
        if (prototype.containsKey(type)) patch.put(type, Optional.empty()); else patch.remove(type);
        return old;
    }

    /**
     * Unlike Minecraft, no enchantment such as Unbreaking lowers the amount here, the damage value
     * is stored without clamping to the maximum, and a break only shrinks the stack, with no break
     * callback.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (!has(DataComponents.MAX_DAMAGE) || !has(DataComponents.DAMAGE) || has(DataComponents.UNBREAKABLE) || amount <= 0 || entity.level().isClientSide() || entity instanceof Player p && p.getAbilities().instabuild) return;
        int damage = get(DataComponents.DAMAGE) + amount;
        set(DataComponents.DAMAGE, damage);
        if (damage >= get(DataComponents.MAX_DAMAGE)) shrink(1);
    }

    private ItemEnchantments getEnchantments() { return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY); }
    public boolean isEnchanted() { return !getEnchantments().isEmpty(); }
    public int getEnchantmentLevel(Holder<Enchantment> enchantment) { return getEnchantments().getLevel(enchantment); }
    public void enchant(Holder<Enchantment> enchantment, int level) {
        ItemEnchantments.Mutable m = new ItemEnchantments.Mutable(getEnchantments());
        m.upgrade(enchantment, level);
        set(DataComponents.ENCHANTMENTS, m.toImmutable());
    }
    /**
     * In this stub enchanting never raises the rarity, unlike Minecraft, where an enchanted common
     * or uncommon stack shows as rare and an enchanted rare one as epic.
     */
    public Rarity getRarity() { return getOrDefault(DataComponents.RARITY, Rarity.COMMON); }
    /**
     * A CUSTOM_NAME component is ignored in this stub, unlike Minecraft, where it comes before the
     * item's own name.
     */
    public Component getHoverName() { return getItem().getName(this); }
    /**
     * Only the name, the item's own text, enchantments and the unbreakable line appear here,
     * unlike Minecraft, whose tooltip also lists attribute modifiers and follows the stack's own
     * tooltip display.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>(List.of(Component.empty().append(getHoverName()).withStyle(getRarity().getStyleModifier())));
        getItem().appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        getEnchantments().addToTooltip(lines::add);
        if (has(DataComponents.UNBREAKABLE)) lines.add(Component.translatable("item.unbreakable").withStyle(ChatFormatting.BLUE));
        return lines;
    }
    /**
     * Modifiers from enchantments are not added in this stub, unlike Minecraft.
     */
    public void forEachModifier(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) { getItem().getDefaultAttributeModifiers(this).forEach(slot, action); }

    public InteractionResult use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }
    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }
    public boolean releaseUsing(Level level, LivingEntity entity, int timeLeft) { return getItem().releaseUsing(this, level, entity, timeLeft); }
    public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }
    public void inventoryTick(Level level, Entity entity, EquipmentSlot slot) { if (level instanceof ServerLevel server) getItem().inventoryTick(this, server, entity, slot); }
    public boolean mineBlock(Level level, BlockState state, BlockPos pos, LivingEntity miner) { return getItem().mineBlock(this, level, state, pos, miner); }
    public float getDestroySpeed(BlockState state) { return getItem().getDestroySpeed(this, state); }

    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.is(b.getItem()); }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.is(b.getItem()) && (a.isEmpty() && b.isEmpty() || a.patch.equals(b.patch)); }
    public static boolean matches(ItemStack a, ItemStack b) { return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }
    public static boolean listMatches(List<ItemStack> a, List<ItemStack> b) {
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) if (!matches(a.get(i), b.get(i))) return false;
        return true;
    }
    public static int hashStackList(List<ItemStack> list) {
        int h = 0;
        for (ItemStack s : list) h = h * 31 + (s.isEmpty() ? 0 : 31 * s.getItem().hashCode() + s.patch.hashCode()) * 31 + s.getCount();
        return h;
    }
    @Override public String toString() { return getCount() + " " + getItem(); }
}
