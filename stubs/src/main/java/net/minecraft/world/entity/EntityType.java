// Stand-in for Minecraft's EntityType: a kind of entity with its size and key.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<Arrow> ARROW = register("arrow", Builder.of(Arrow::new, MobCategory.MISC).sized(0.5F, 0.5F));
    public static final EntityType<EnderMan> ENDERMAN = register("enderman", Builder.of(EnderMan::new, MobCategory.MONSTER).sized(0.6F, 2.9F).eyeHeight(2.55F));
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>of(null, MobCategory.MISC).eyeHeight(1.62F));

    private final Builder<T> b;
    private final Identifier id;

    private EntityType(Builder<T> b, ResourceKey<EntityType<?>> key) { this.b = b; id = key.identifier(); }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    public float getWidth() { return b.width; }
    public float getHeight() { return b.height; }
    public float getEyeHeight() { return b.eyeHeight < 0 ? b.height * 0.85F : b.eyeHeight; }
    public boolean fireImmune() { return b.fireImmune; }
    public Component getDescription() { return Component.translatable("entity." + id.getNamespace() + "." + id.getPath()); }

    @SuppressWarnings("rawtypes")
    public interface EntityFactory<T extends Entity> { T create(EntityType type, Level level); }

    public static class Builder<T extends Entity> {
        private float width = 0.6F, height = 1.8F, eyeHeight = -1;
        private boolean fireImmune;

        /**
         * The factory and category are dropped here, while Minecraft keeps both and uses the
         * factory to create entities of the type.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(); }
        public Builder<T> sized(float w, float h) { width = w; height = h; return this; }
        public Builder<T> eyeHeight(float h) { eyeHeight = h; return this; }
        public Builder<T> fireImmune() { fireImmune = true; return this; }
        /**
         * The tracking range and update interval are ignored here, while Minecraft stores them for
         * entity tracking.
         */
        public Builder<T> clientTrackingRange(int r) { return this; }
        public Builder<T> updateInterval(int i) { return this; }
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(this, key); }
    }
}
