// Stand-in for NeoForge's ModLoadedCondition: holds when the named mod is loaded.
package net.neoforged.neoforge.common.conditions;

import com.mojang.serialization.*;
import net.neoforged.fml.ModList;

public record ModLoadedCondition(String modid) implements ICondition {
    public static final MapCodec<ModLoadedCondition> CODEC = Codec.STRING.fieldOf("modid").xmap(ModLoadedCondition::new, ModLoadedCondition::modid);
    public boolean test() { return ModList.get().isLoaded(modid); }
    public MapCodec<ModLoadedCondition> codec() { return CODEC; }
}
