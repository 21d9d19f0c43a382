package com.dalbenex.dalbenex;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Infinity Shovel, with a toggleable <b>destroyer mode</b>: crouch + right-click to switch. When
 * on, mining a block also breaks the blocks of the cube around it (radius from the
 * {@code DESTROYER_RADIUS} config) that are in {@link ModTags#MINEABLE_INFINITY_SHOVEL}, and all
 * their drops come out as matter clusters.
 */
public class InfinityShovelItem extends ShovelItem {

    /**
     * Key in the stack's custom data that holds the mode.
     */
    private static final String DESTROYER_TAG = "destroyer";

    public InfinityShovelItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        super(material, attackDamage, attackSpeed, properties);
    }

    /** A stack with no custom data, or with no "destroyer" key, counts as destroyer off. */
    public static boolean isDestroyer(ItemStack stack) {
        CustomData cd = stack.get(DataComponents.CUSTOM_DATA);
        // copyTag reads from a copy, so checking the mode never changes the stack.
        return cd != null && cd.copyTag().getBooleanOr(DESTROYER_TAG, false);
    }

    private static void setDestroyer(ItemStack stack, boolean on) {
        // update keeps the custom data's other keys and adds the component when it is missing.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putBoolean(DESTROYER_TAG, on));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Same toggle as the pickaxe's hammer: only crouch + right-click, flipped on the server.
        if (player.isShiftKeyDown()) {
            ItemStack stack = player.getItemInHand(hand);
            // Both sides answer SUCCESS, but only the server flips the flag, so it flips once
            // rather than once per side.
            if (!level.isClientSide()) setDestroyer(stack, !isDestroyer(stack));
            return InteractionResult.SUCCESS;
        }
        // Without crouching the shovel has no use of its own here.
        return InteractionResult.PASS;
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        // Only a player miner triggers the area break; any other miner mines just the one block.
        if (isDestroyer(stack) && miner instanceof Player player) {
            List<ItemStack> drops = new ArrayList<>();
            int radius = Config.DESTROYER_RADIUS.get();
            // The same cube as the hammer, but only the shovel's blocks are broken.
            for (int dx = -radius; dx <= radius + 1; dx++)
                for (int dy = -radius; dy <= radius + 1; dy++)
                    for (int dz = -radius; dz <= radius + 1; dz++) {
                        BlockPos target = pos.offset(dx, dy, dz);
                        if (level.getBlockState(target).is(ModTags.MINEABLE_INFINITY_SHOVEL))
                            InfinityPickaxeItem.breakOne(stack, level, target, player, miner, drops);
                    }
            InfinityPickaxeItem.spawnCluster(level, pos, drops);
        }
        // Runs in both modes, so the mined block still gets the normal tool handling after the
        // area break.
        return super.mineBlock(stack, level, state, pos, miner);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, display, tooltip, flag);
        // Both the text and its colour follow the current mode.
        tooltip.accept(Component.translatable(isDestroyer(stack) ? "tooltip.avaritiaeasy.mode.destroyer_on" : "tooltip.avaritiaeasy.mode.destroyer_off")
                .withStyle(isDestroyer(stack) ? ChatFormatting.LIGHT_PURPLE : ChatFormatting.DARK_GRAY));
    }
}
