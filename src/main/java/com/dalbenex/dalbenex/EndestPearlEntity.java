/*
 * A thrown projectile that, when it strikes a block on the server, sprays portal particles, spawns
 * a GapingVoidEntity at the struck block and then removes itself. If the thrower is a player, that
 * player is handed to the void. The two-argument constructor serves the entity-type factory. The
 * thrower constructor records the owner and carries a fresh pearl stack as the item the projectile
 * shows.
 */
package com.dalbenex.dalbenex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class EndestPearlEntity extends ThrowableItemProjectile {
    public EndestPearlEntity(EntityType<? extends EndestPearlEntity> type, Level level) {
        super(type, level);
    }

    public EndestPearlEntity(Level level, LivingEntity thrower) {
        super(ModEntities.ENDEST_PEARL.get(), thrower, level, new ItemStack(ModItems.ENDEST_PEARL.get()));
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.ENDEST_PEARL.get();
    }

    @Override
    protected boolean canHitEntity(Entity target) {
        // Leaving out the owner stops the pearl from colliding with its own thrower just after
        // launch.
        return target != this.getOwner() && super.canHitEntity(target);
    }

    @Override
    protected void onHitBlock(BlockHitResult hitResult) {
        // The client stops here, so particles, spawning and discarding happen only on the server,
        // which is also what makes the ServerLevel cast below valid.
        if (this.level().isClientSide()) return;

        for (int i = 0; i < 100; i++) {
            // A count of 0 sends one particle with the given velocity to the clients.
            ((ServerLevel) this.level()).sendParticles(ParticleTypes.PORTAL,
                    this.getX(), this.getY(), this.getZ(), 0,
                    random.nextGaussian() * 3.0,
                    random.nextGaussian() * 3.0,
                    random.nextGaussian() * 3.0, 1.0);
        }

        GapingVoidEntity voidEntity = new GapingVoidEntity(this.level());
        BlockPos hitPos = hitResult.getBlockPos();

        // With a non-player owner or no owner, the void is spawned without a player.
        if (this.getOwner() instanceof Player player) {
            voidEntity.setPlayer(player);
        }

        // The void goes to the struck block's integer corner coordinates, not to the exact hit
        // point.
        voidEntity.setPos(hitPos.getX(), hitPos.getY(), hitPos.getZ());
        this.level().addFreshEntity(voidEntity);

        // The pearl is discarded only after the void is added, so one impact yields exactly one
        // void.
        this.discard();
    }
}
