// Stand-in for Minecraft's DamageResistant: the damage types (a tag) an item entity of this stack ignores.
package net.minecraft.world.item.component;

import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;

public record DamageResistant(TagKey<DamageType> types) {
    public boolean isResistantTo(DamageSource source) { return source.is(types); }
}
