// Stand-in for Minecraft's Player: a living entity with inventory, abilities, food, game mode, messages and menus.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stat;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    protected GameType gameMode = GameType.SURVIVAL;
    public AbstractContainerMenu containerMenu;
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level, String name) { super(EntityType.PLAYER, level); this.name = name; }

    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1).add(Attributes.ATTACK_SPEED);
    }

    @Override public Component getName() { return Component.literal(name); }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public FoodData getFoodData() { return foodData; }
    public boolean isCreative() { return gameMode == GameType.CREATIVE; }
    @Override public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }
    public void onUpdateAbilities() {}
    public void sendSystemMessage(Component message) { messages.add(message); }
    public void awardStat(Stat<?> stat) {}

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot); }
    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) { if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.getSelectedSlot(), stack); else super.setItemSlot(slot, stack); }

    /**
     * Blocks every source here; vanilla lets damage that bypasses invulnerability through.
     */
    @Override public boolean isInvulnerableTo(ServerLevel level, DamageSource source) { return super.isInvulnerableTo(level, source) || abilities.invulnerable; }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide()) {
            inventory.tick();
            if (containerMenu != null && !containerMenu.stillValid(this)) closeContainer();
            for (ItemEntity item : level().getEntitiesOfClass(ItemEntity.class, getBoundingBox().inflate(1.0, 0.5, 1.0))) item.playerTouch(this);
        }
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
    @Override protected void travel() {
        if (!level().isClientSide()) { if (abilities.flying) setDeltaMovement(getDeltaMovement().multiply(1, 0, 1)); super.travel(); }
    }
    @Override protected void tickDeath() { deathTime++; }

    /**
     * Uses full attack damage, with no cooldown scaling, crits, sweeps, knockback or attack event,
     * all of which vanilla applies.
     */
    public void attack(Entity target) {
        ItemStack weapon = getMainHandItem();
        if (level() instanceof ServerLevel level && target.hurtServer(level, damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE))
                && target instanceof LivingEntity living) weapon.getItem().hurtEnemy(weapon, living, this);
    }

    /**
     * Starts from the tool speed alone; vanilla also applies efficiency, haste, mining fatigue and
     * the underwater and airborne penalties.
     */
    public float getDigSpeed(BlockState state, BlockPos pos) {
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, getMainHandItem().getDestroySpeed(state));
        NeoForge.EVENT_BUS.post(event);
        return event.isCanceled() ? -1.0F : event.getNewSpeed();
    }

    public ItemStack getProjectile(ItemStack weapon) {
        if (!(weapon.getItem() instanceof ProjectileWeaponItem w)) return ItemStack.EMPTY;
        for (int i = -1; i < Inventory.INVENTORY_SIZE; i++) { ItemStack s = i < 0 ? getItemBySlot(EquipmentSlot.OFFHAND) : inventory.getItem(i); if (w.getAllSupportedProjectiles().test(s)) return s; }
        return abilities.instabuild ? new ItemStack(Items.ARROW) : ItemStack.EMPTY;
    }

    /**
     * Ignores includeThrowerName and leaves the item entity its random motion; vanilla records the
     * thrower when asked and throws along the look direction.
     */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty() || !(level() instanceof ServerLevel level)) return null;
        ItemEntity item = new ItemEntity(level, getX(), getEyeY() - 0.3, getZ(), stack);
        item.setPickUpDelay(40);
        level.addFreshEntity(item);
        return item;
    }

    public OptionalInt openMenu(MenuProvider provider) { return OptionalInt.empty(); }
    public void closeContainer() { if (containerMenu != null) containerMenu.removed(this); containerMenu = null; }
}
