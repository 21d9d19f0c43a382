// Stand-in for Minecraft's DamageSources: makes vanilla damage sources from the damage type registry of a level.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final RegistryAccess registries;

    public DamageSources(RegistryAccess registries) { this.registries = registries; }

    private DamageSource source(String type, Entity direct) {
        return new DamageSource(registries.lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(type))), direct);
    }
    public DamageSource generic() { return source("generic", null); }
    public DamageSource fall() { return source("fall", null); }
    public DamageSource onFire() { return source("on_fire", null); }
    public DamageSource drown() { return source("drown", null); }
    public DamageSource mobAttack(LivingEntity mob) { return source("mob_attack", mob); }
    public DamageSource playerAttack(Player player) { return source("player_attack", player); }
    /**
     * The owner is ignored, so the source records only the arrow, while Minecraft also keeps the
     * owner as the causing entity.
     */
    public DamageSource arrow(Entity arrow, Entity owner) { return source("arrow", arrow); }
}
