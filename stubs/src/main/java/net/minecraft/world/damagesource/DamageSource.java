// Stand-in for Minecraft's DamageSource: a damage type with the entity that dealt it.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity directEntity;

    public DamageSource(Holder<DamageType> type, Entity directEntity) { this.type = type; this.directEntity = directEntity; }

    public Entity getDirectEntity() { return directEntity; }
    public boolean is(ResourceKey<DamageType> key) { return type.is(key); }
    public boolean is(TagKey<DamageType> tag) { return type.is(tag); }
}
