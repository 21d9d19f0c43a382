package com.dalbenex.dalbenex;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Singularity defined by a {@link Singularity} from {@link SingularityManager}, found through the
 * id stored in the {@code SINGULARITY_ID} component.
 *
 * <p>Tint layer 1 uses {@code layerColor}, the other layers use {@code color}. An unknown id
 * falls back to white.</p>
 */
public class JsonSingularityItem extends SingularityItem {

    private static final int FALLBACK_COLOR = 0xFFFFFF;

    public JsonSingularityItem(Properties properties) {
        super(properties, FALLBACK_COLOR, FALLBACK_COLOR);
    }

    /**
     * A stack without the component yields "", which SingularityManager is asked about like any
     * other id.
     */
    public static String idOf(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.SINGULARITY_ID.get(), "");
    }

    @Override
    public int getColor(ItemStack stack, int tintIndex) {
        Singularity s = SingularityManager.get(idOf(stack));
        // An unknown or missing id tints every layer white.
        if (s == null) return FALLBACK_COLOR;
        return tintIndex == 1 ? s.layerColor() : s.color();
    }

    @Override
    public Component getName(ItemStack stack) {
        String id = idOf(stack);
        // Non-empty ids build the key "item.avaritiaeasy.<id>", so each id needs a matching lang
        // entry.
        return id.isEmpty() ? super.getName(stack) : Component.translatable("item.avaritiaeasy." + id);
    }
}
