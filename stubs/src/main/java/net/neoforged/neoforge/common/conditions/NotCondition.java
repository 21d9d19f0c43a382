// Stand-in for NeoForge's NotCondition: holds when its inner condition does not.
package net.neoforged.neoforge.common.conditions;

import com.mojang.serialization.*;

public record NotCondition(ICondition value) implements ICondition {
    public static final MapCodec<NotCondition> CODEC = Codec.lazyInitialized(() -> ICondition.CODEC).fieldOf("value").xmap(NotCondition::new, NotCondition::value);
    public boolean test() { return !value.test(); }
    public MapCodec<NotCondition> codec() { return CODEC; }
}
