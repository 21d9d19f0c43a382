package com.dalbenex.dalbenex;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/**
 * The <b>Matter Cluster</b>: a single item holding up to 4096 collected items;
 * right-click empties it into the world.
 */
public class MatterClusterItem extends Item {

    public MatterClusterItem(Properties properties) {
        // Forces a stack size of 1 whatever the given properties say, so each cluster holds its
        // own contents.
        super(properties.stacksTo(1));
    }

    // ---------- filling up from whatever breaks (pickaxe, hammer) ----------

    /**
     * Builds a cluster filled with the given stacks, up to 4096 items. Whatever doesn't fit
     * is left in the {@code drops} list.
     *
     * @return the cluster, or {@link ItemStack#EMPTY} if there's nothing
     */
    public static ItemStack makeCluster(List<ItemStack> drops) {
        // 512 slots is room for 4096 items only as 64-item stacks. Items with a lower stack size
        // run out of slots sooner.
        SimpleContainer filler = new SimpleContainer(ClusterContainerContents.INTERNAL_INV_SIZE);
        int filled = 0;
        for (ItemStack drop : drops) {
            // The limit is checked before each stack is added, so the total can go past 4096 by up
            // to one stack.
            if (filled >= ClusterContainerContents.CAPACITY) break;
            if (filler.canAddItem(drop)) {
                ItemStack left = filler.addItem(drop.copy());
                filled += drop.getCount() - left.getCount();
                // Taken items are removed from the caller's stacks. That is how leftovers stay
                // behind for the next call.
                drop.setCount(left.getCount());
            }
        }
        // Returns EMPTY when nothing was taken, either because drops is empty or because nothing
        // fit.
        if (filled <= 0) return ItemStack.EMPTY;

        ItemStack cluster = new ItemStack(ModItems.MATTER_CLUSTER.get());
        cluster.set(ModDataComponents.CLUSTER_CONTAINER.get(),
                ClusterContainerContents.fromItems(filler.getItems()));
        return cluster;
    }

    // ---------- contents ----------

    public static List<ItemStack> getClusterItems(ItemStack cluster) {
        return cluster.getOrDefault(ModDataComponents.CLUSTER_CONTAINER.get(), ClusterContainerContents.EMPTY).getItems();
    }

    /** Total number of items contained (sum of the counts). */
    public static int getClusterCount(List<ItemStack> items) {
        int count = 0;
        for (ItemStack s : items) {
            if (!s.isEmpty()) count += s.getCount();
        }
        return count;
    }

    // ---------- tooltip ----------

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        if (!stack.has(ModDataComponents.CLUSTER_CONTAINER.get())) return;
        List<ItemStack> items = getClusterItems(stack);
        int count = getClusterCount(items);
        if (count > 0) {
            tooltip.accept(Component.translatable("tooltip.matter_cluster.counter", count, ClusterContainerContents.CAPACITY));
            tooltip.accept(Component.literal(""));
        }
        // Shift is read from the client instance, so this tooltip code is client-only.
        if (Minecraft.getInstance().hasShiftDown()) {
            // LinkedHashMap merges duplicate items across slots and keeps first-seen order. For
            // example, 64 + 10 stone shows as "Stone × 74".
            Map<Item, Integer> byItem = new LinkedHashMap<>();
            for (ItemStack s : items) {
                if (!s.isEmpty()) byItem.merge(s.getItem(), s.getCount(), Integer::sum);
            }
            byItem.forEach((item, amt) -> tooltip.accept(Component.literal(
                    item.getName(new ItemStack(item)).getString() + ChatFormatting.GRAY + " × " + amt)));
        } else {
            tooltip.accept(Component.translatable("tooltip.matter_cluster.desc").withStyle(ChatFormatting.DARK_GRAY));
            tooltip.accept(Component.translatable("tooltip.matter_cluster.desc2").withStyle(ChatFormatting.ITALIC).withStyle(ChatFormatting.DARK_GRAY));
        }
    }

    // ---------- right click: dump everything into the world ----------

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack cluster = player.getItemInHand(hand);
        List<ItemStack> items = getClusterItems(cluster);
        // A cluster with no contents is left in hand. SUCCESS is still returned.
        if (cluster.has(ModDataComponents.CLUSTER_CONTAINER.get()) && !items.isEmpty()) {
            if (!level.isClientSide()) {
                for (ItemStack content : items) {
                    ItemEntity entity = new ItemEntity(level, player.getX(), player.getY(), player.getZ(), content.copy());
                    entity.setDefaultPickUpDelay();
                    level.addFreshEntity(entity);
                }
            }
            // The hand is cleared on both sides. Items are spawned only on the server.
            player.setItemInHand(hand, ItemStack.EMPTY);
        }
        return InteractionResult.SUCCESS;
    }

}
