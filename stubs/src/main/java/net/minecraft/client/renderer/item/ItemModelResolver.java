// Stand-in for Minecraft's ItemModelResolver: finds a stack's item model (by its item id) and lets it fill a render state.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.jspecify.annotations.Nullable;

public class ItemModelResolver {
    private final ModelManager modelManager;

    public ItemModelResolver(ModelManager modelManager) { this.modelManager = modelManager; }

    public void updateForTopItem(ItemStackRenderState output, ItemStack stack, ItemDisplayContext displayContext,
                                 @Nullable Level level, @Nullable ItemOwner owner, int seed) {
        output.clear();
        if (stack.isEmpty()) return;
        // The model is looked up by the item's registry id in this stub. Minecraft takes the id
        // from the stack's item model component.
        modelManager.getItemModel(BuiltInRegistries.ITEM.getKey(stack.getItem()))
                .update(output, stack, this, displayContext, level instanceof ClientLevel client ? client : null, owner, seed);
    }
}
