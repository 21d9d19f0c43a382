package com.dalbenex.dalbenex;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

/**
 * Infinity Pickaxe — keeps Fortune X on itself while in an inventory.
 *
 * <p>Adds a toggleable <b>hammer mode:</b> crouch + right-click to switch. When on, mining a
 * block also breaks the blocks in the cube around it (radius from the {@code HAMMER_RADIUS}
 * config), and all their drops are handed out as matter clusters.
 */
public class InfinityPickaxeItem extends Item {

    /** Fortune level kept on the pickaxe. */
    private static final int FORTUNE_LEVEL = 10;

    /**
     * Properties come from the item registration; stack size and other behaviour are not changed
     * here.
     */
    public InfinityPickaxeItem(Properties properties) {
        super(properties);
    }

    /**
     * Runs every tick while the stack is in an inventory, so Fortune is put back at level 10 right
     * after any change that lowers or removes it.
     */
    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
        super.inventoryTick(stack, level, entity, slot);
        // The enchantment holder is looked up on every tick. The getOrThrow calls throw if Fortune
        // is missing from the level's registry.
        HolderLookup.RegistryLookup<Enchantment> enchantReg = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Holder<Enchantment> fortune = enchantReg.getOrThrow(Enchantments.FORTUNE);
        // Only lower levels are raised. A level above 10 set elsewhere is left alone.
        if (stack.getEnchantmentLevel(fortune) < FORTUNE_LEVEL) {
            stack.enchant(fortune, FORTUNE_LEVEL);
        }
    }

   
    // ---------- hammer mode (toggle) ----------

    private static final String HAMMER_TAG = "hammer";

    /**
     * A stack with no custom data, or with no "hammer" key, counts as hammer off.
     */
    public static boolean isHammer(ItemStack stack) {
        CustomData cd = stack.get(DataComponents.CUSTOM_DATA);
        return cd != null && cd.copyTag().getBooleanOr(HAMMER_TAG, false);
    }

    private static void setHammer(ItemStack stack, boolean on) {
        // CustomData.update rewrites only the "hammer" key and keeps any other custom data on the
        // stack.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putBoolean(HAMMER_TAG, on));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Plain right-click returns PASS, so normal item use is unaffected. Only crouch +
        // right-click toggles the mode.
        if (player.isShiftKeyDown()) {
            if (!level.isClientSide()) setHammer(stack, !isHammer(stack));
            // only the server flips the mode; SUCCESS is returned on both sides
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    // ---------- mining: hammer trigger ----------
    //
    // The hammer acts once the block has been mined: the cube around it is broken
    // and all of its drops are collected into matter clusters.
	
    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        // The hammer needs a Player because breakOne checks creative mode. Other miners get only
        // normal single-block mining.
        if (isHammer(stack) && miner instanceof Player player) {
            // Drops from the whole cube are gathered into this one list, so they come out together
            // as clusters at the mined position instead of one pile per block.
            List<ItemStack> drops = new ArrayList<>();
            int hammerRadius = Config.HAMMER_RADIUS.get();
            for (int dx = -hammerRadius; dx <= hammerRadius; dx++)
                for (int dy = -hammerRadius; dy <= hammerRadius; dy++)
                    for (int dz = -hammerRadius; dz <= hammerRadius; dz++)
                        // every position in the cube; air and unbreakable blocks are skipped
                        breakOne(stack, level, pos.offset(dx, dy, dz), player, miner, drops);
            // Clusters are spawned once, at the originally mined block, after every position has
            // been broken.
            spawnCluster(level, pos, drops);
        }
        // The super call always runs, in both modes.
        return super.mineBlock(stack, level, state, pos, miner);
    }

    /**
     * Breaks a block and adds its loot-table drops to the {@code drops} list — the clusters
     * are built afterwards by {@link #spawnCluster}. Creative players get no drops.
     */
    static void breakOne(ItemStack tool, Level level, BlockPos pos, Player player, LivingEntity miner,
                                 List<ItemStack> drops) {
        // Air and unbreakable positions are skipped, so no effects, updates or game events are
        // produced for them.
        BlockState state = level.getBlockState(pos);
        if (state.isAir() || state.getDestroySpeed(level, pos) < 0) return;

        // Loot is worked out only on the server, because it needs a ServerLevel. Blocks are still
        // removed on the client.
        if (!level.isClientSide() && !player.isCreative()) {
            LootParams.Builder params = new LootParams.Builder((ServerLevel) level)
                    .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
                    .withParameter(LootContextParams.TOOL, tool)
                    .withOptionalParameter(LootContextParams.BLOCK_ENTITY, level.getBlockEntity(pos));
            List<ItemStack> dropped = state.getDrops(params);
            if (!dropped.isEmpty()) {
                // The TOOL parameter is the pickaxe itself, so its Fortune 10 applies to every
                // block in the cube.
                drops.addAll(dropped);
            } else {
                // no loot: fall back to the block's own item
                BuiltInRegistries.ITEM.get(BuiltInRegistries.BLOCK.getKey(state.getBlock()))
                        .ifPresent(it -> drops.add(new ItemStack(it)));
            }
        }

        // Fire blocks are removed without the break particles and sound.
        if (!(state.getBlock() instanceof BaseFireBlock)) {
            // Level event 2001 plays the block-break particles and sound for this state.
            level.levelEvent(2001, pos, Block.getId(state));
        }
        // The block is set to air directly, with no drop of its own, because its loot is already
        // in the drops list.
        level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        // Sends the destroy game event with the miner as the source, so listeners still register
        // the break.
        level.gameEvent(GameEvent.BLOCK_DESTROY, pos, GameEvent.Context.of(miner, state));
    }

    /**
     * Drops the {@code drops} list as matter clusters of up to 4096 items each, instead of
     * scattering every stack.
     */
    static void spawnCluster(Level level, BlockPos pos, List<ItemStack> drops) {
        // Does nothing on the client or when there are no drops.
        if (level.isClientSide() || drops.isEmpty()) return;
        // one cluster per pass, at most 64 clusters
        for (int guard = 0; guard < 64; guard++) {
            // makeCluster lowers the count of every stack it takes from (to 0 when all of it fits),
            // which is how progress is made between passes.
            ItemStack cluster = MatterClusterItem.makeCluster(drops);
            if (cluster.isEmpty()) break;
            ItemEntity entity = new ItemEntity(level, pos.getX(), pos.getY(), pos.getZ(), cluster);
            entity.setDefaultPickUpDelay();
            level.addFreshEntity(entity);
            // Removes the stacks that were emptied into the cluster, so the next pass starts from
            // what is left.
            drops.removeIf(ItemStack::isEmpty);
            if (drops.isEmpty()) return;
        }
        // any leftover drops: scattered individually, never lost
        for (ItemStack leftover : drops) {
            if (!leftover.isEmpty()) {
                ItemEntity entity = new ItemEntity(level, pos.getX(), pos.getY(), pos.getZ(), leftover.copy());
                entity.setDefaultPickUpDelay();
                level.addFreshEntity(entity);
            }
        }
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return false;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, display, tooltip, flag);
        tooltip.accept(Component.translatable(isHammer(stack) ? "tooltip.avaritiaeasy.mode.hammer_on" : "tooltip.avaritiaeasy.mode.hammer_off")
                .withStyle(isHammer(stack) ? ChatFormatting.LIGHT_PURPLE : ChatFormatting.DARK_GRAY));
    }
}
