// Covers the matter cluster, pickaxe Fortune/hammer, shovel destroyer, axe felling, break speeds, infinity and skullfire swords.
package com.dalbenex.dalbenex;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/**
 * Each test uses the booted player and level, and centres its blocks on c.
 */
class ToolsTest {
    final Launcher.Game g = Launcher.boot();
    final ServerPlayer p = g.player();
    final ServerLevel l = g.level();
    final BlockPos c = new BlockPos(20, 70, 20);

    /**
     * Returns the stack as the hand now holds it, so callers can read its destroy speed or
     * enchantments.
     */
    static ItemStack hold(Player p, ItemLike item) {
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        return p.getMainHandItem();
    }

    /**
     * A sneaking use switches the held tool's mode. Shift is released afterwards so later actions
     * don't sneak. The tooltip lines are joined with "|" so callers can test for a mode line with
     * contains.
     */
    static String toggle(Player p) {
        p.setShiftKeyDown(true);
        p.getMainHandItem().use(p.level(), p, InteractionHand.MAIN_HAND);
        p.setShiftKeyDown(false);
        return String.join("|", p.getMainHandItem().getTooltipLines(Item.TooltipContext.EMPTY, p, TooltipFlag.NORMAL).stream().map(Component::getString).toList());
    }

    /**
     * Fills a cube from a to b on every axis, inclusive: -1..2 gives 4³ = 64 blocks and -2..3
     * gives 216.
     */
    static void fill(Level l, BlockPos c, int a, int b, Block block) {
        for (int x = a; x <= b; x++) for (int y = a; y <= b; y++) for (int z = a; z <= b; z++) l.setBlockAndUpdate(c.offset(x, y, z), block.defaultBlockState());
    }

    /**
     * Lists the stacks of the item entities the level returns for a null box. The tests treat
     * these as every drop in the level.
     */
    static List<ItemStack> dropped(Level l) { return l.getEntitiesOfClass(ItemEntity.class, null).stream().map(ItemEntity::getItem).toList(); }

    /**
     * Adds up the count of the item across the contents of every dropped cluster.
     */
    static int inClusters(Level l, Item item) {
        return dropped(l).stream().flatMap(s -> MatterClusterItem.getClusterItems(s).stream()).filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    <T extends LivingEntity> T spawn(T e) { l.addFreshEntity(e); return e; }

    @Test
    void matterClusterHoldsDescribesAndReleases() {
        // Two neutron pile stacks, 64 and 10, go in with 5 diamond lattice, so the count line
        // reads 64 + 5 + 10 = 79.
        ItemStack cluster = MatterClusterItem.makeCluster(new ArrayList<>(List.of(new ItemStack(ModItems.NEUTRON_PILE, 64), new ItemStack(ModItems.DIAMOND_LATTICE, 5), new ItemStack(ModItems.NEUTRON_PILE, 10))));
        List<String> tip = cluster.getTooltipLines(Item.TooltipContext.EMPTY, p, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
        assertEquals("79 / 4096 items", tip.get(1));
        // With shift held, the tooltip merges the piles into one line of 74. Release still gives
        // back 64, 5 and 10, so the stacks are stored apart.
        g.client().shiftDown = true;
        try {
            tip = cluster.getTooltipLines(Item.TooltipContext.EMPTY, p, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
            assertEquals(List.of("Neutron Pile§7 × 74", "Diamond Lattice§7 × 5"), tip.subList(3, 5));
        } finally { g.client().shiftDown = false; }
        ClusterContainerContents contents = cluster.get(ModDataComponents.CLUSTER_CONTAINER.get());
        // The contents must survive a round trip through the data codec and through the network
        // stream codec.
        assertEquals(contents, ClusterContainerContents.CODEC.parse(ClusterContainerContents.CODEC.encodeStart(contents).getOrThrow()).getOrThrow());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), l.registryAccess());
        ClusterContainerContents.STREAM_CODEC.encode(buf, contents);
        assertEquals(contents, ClusterContainerContents.STREAM_CODEC.decode(buf));
        p.setItemInHand(InteractionHand.MAIN_HAND, cluster);
        // Using the cluster empties the hand and drops its stacks in stored order.
        cluster.use(l, p, InteractionHand.MAIN_HAND);
        assertTrue(p.getMainHandItem().isEmpty());
        assertEquals(List.of(64, 5, 10), dropped(l).stream().map(ItemStack::getCount).toList());
    }

    @Test
    void pickaxeKeepsFortuneAndHammersCubeIntoClusters() {
        hold(p, ModItems.INFINITY_PICKAXE);
        // One tick with the pickaxe in hand gives it Fortune 10.
        g.tick(1);
        assertEquals(10, p.getMainHandItem().getEnchantmentLevel(l.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.FORTUNE)));
        assertTrue(toggle(p).contains("Hammer mode: on"));
        Config.HAMMER_RADIUS.set(1);
        try {
            fill(l, c, -1, 2, Blocks.STONE);
            // Bedrock at (1,1,1) lies inside the radius-1 cube, so 27 - 1 = 26 stone break. Blocks
            // at offset 2 lie outside it and stay.
            l.setBlockAndUpdate(c.offset(1, 1, 1), Blocks.BEDROCK.defaultBlockState());
            p.destroyBlock(c);
            assertTrue(l.getBlockState(c.offset(1, 1, 0)).isAir() && l.getBlockState(c.offset(-1, -1, -1)).isAir());
            assertTrue(l.getBlockState(c.offset(2, 2, 2)).is(Blocks.STONE) && l.getBlockState(c.offset(1, 1, 1)).is(Blocks.BEDROCK));
            assertEquals(26, inClusters(l, Items.STONE));
            // The 26 stone fit in one cluster. A drop count still at 1 therefore means the
            // creative break, which removes only c, dropped nothing.
            p.setGameMode(GameType.CREATIVE);
            fill(l, c, -1, 2, Blocks.STONE);
            p.destroyBlock(c);
            assertTrue(l.getBlockState(c).isAir() && l.getBlockState(c.above()).is(Blocks.STONE));
            assertEquals(1, dropped(l).size());
        } finally { Config.HAMMER_RADIUS.set(Config.HAMMER_RADIUS.getDefault()); }
    }

    @Test
    void shovelDestroyerBreaksOnlyTaggedBlocks() {
        hold(p, ModItems.INFINITY_SHOVEL);
        assertTrue(toggle(p).contains("Destroyer mode: on"));
        Config.DESTROYER_RADIUS.set(1);
        try {
            // After the stone and obsidian replace two of the 64 dirt blocks, 62 dirt are left.
            // All 62 and the stone end up in clusters, (2,2,2) is cleared, and only the obsidian
            // stays.
            fill(l, c, -1, 2, Blocks.DIRT);
            l.setBlockAndUpdate(c.above(), Blocks.STONE.defaultBlockState());
            l.setBlockAndUpdate(c.offset(1, 0, 0), Blocks.OBSIDIAN.defaultBlockState());
            p.destroyBlock(c);
            assertEquals(Blocks.OBSIDIAN, l.getBlockState(c.offset(1, 0, 0)).getBlock());
            assertTrue(l.getBlockState(c.above()).isAir() && l.getBlockState(c.offset(2, 2, 2)).isAir());
            assertEquals(List.of(62, 1), List.of(inClusters(l, Items.DIRT), inClusters(l, Items.STONE)));
        } finally { Config.DESTROYER_RADIUS.set(Config.DESTROYER_RADIUS.getDefault()); }
    }

    @Test
    void axeFellsTreeOverServerTicks() {
        // Four logs stand on c, with one leaf on top and one leaf on each side at height 3.
        for (int y = 0; y < 4; y++) l.setBlockAndUpdate(c.above(y), Blocks.OAK_LOG.defaultBlockState());
        for (BlockPos leaf : List.of(c.above(4), c.offset(1, 3, 0), c.offset(-1, 3, 0))) l.setBlockAndUpdate(leaf, Blocks.OAK_LEAVES.defaultBlockState());
        hold(p, ModItems.INFINITY_AXE);
        p.destroyBlock(c);
        // Felling spreads over ticks: after one tick the log above c is gone but the one two up
        // remains.
        g.tick(1);
        assertTrue(l.getBlockState(c.above()).isAir());
        assertEquals(Blocks.OAK_LOG, l.getBlockState(c.above(2)).getBlock());
        g.tick(4);
        // After four more ticks the shared swapper collection is empty and the top leaf is
        // cleared. Three logs and all three leaves are found in clusters.
        assertTrue(InfinityAxeItem.BLOCK_SWAPPERS.isEmpty() && l.getBlockState(c.above(4)).isAir());
        assertEquals(List.of(3, 3), List.of(inClusters(l, Items.OAK_LOG), inClusters(l, Items.OAK_LEAVES)));
    }

    @Test
    void breakSpeedsComeFromBreakSpeedEvent() {
        var stone = Blocks.STONE.defaultBlockState();
        hold(p, ModItems.INFINITY_PICKAXE);
        // The pickaxe digs stone at Float.MAX_VALUE, and at 10 once hammer mode is on. The axe,
        // shovel and hoe dig at 5 times their own destroy speed on stone.
        assertEquals(Float.MAX_VALUE, p.getDigSpeed(stone, c));
        toggle(p);
        assertEquals(10F, p.getDigSpeed(stone, c));
        for (ItemLike tool : List.of(ModItems.INFINITY_AXE, ModItems.INFINITY_SHOVEL, ModItems.INFINITY_HOE))
            assertEquals(5 * hold(p, tool).getDestroySpeed(stone), p.getDigSpeed(stone, c));
    }

    @Test
    void infinitySwordKillsWithItsCaps() {
        hold(p, ModItems.INFINITY_SWORD);
        EnderMan mob = spawn(new EnderMan(EntityType.ENDERMAN, l));
        List<DamageSource> seen = new ArrayList<>();
        // This listener cancels each infinity-typed hit on the mob after recording it. The mob
        // still ends up dead, so the kill does not depend on that hit landing.
        NeoForge.EVENT_BUS.addListener((LivingIncomingDamageEvent e) -> { if (e.getEntity() == mob && ModDamageTypes.isInfinity(e.getSource())) { seen.add(e.getSource()); e.setCanceled(true); } });
        p.attack(mob);
        assertTrue(mob.isDeadOrDying() && !seen.isEmpty());
        CosmicGuardianEntity boss = spawn(new CosmicGuardianEntity(ModEntities.COSMIC_GUARDIAN.get(), l));
        p.attack(boss);
        // The guardian loses exactly BOSS_MAX_HIT.
        assertEquals(boss.getMaxHealth() - Config.BOSS_MAX_HIT.get(), boss.getHealth(), 1e-3);
        Player armored = spawn(new Player(l, "Armored"));
        List<ItemLike> set = List.of(ModItems.INFINITY_HELMET, ModItems.INFINITY_CHESTPLATE, ModItems.INFINITY_LEGGINGS, ModItems.INFINITY_BOOTS);
        for (int i = 0; i < 4; i++) armored.setItemSlot(List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET).get(i), new ItemStack(set.get(i)));
        p.attack(armored);
        // A player in the full infinity set loses only 4 health.
        assertEquals(armored.getMaxHealth() - 4, armored.getHealth());
        Config.INFINITE_DAMAGE.set(false);
        try {
            EnderMan other = spawn(new EnderMan(EntityType.ENDERMAN, l));
            p.attack(other);
            // With infinite damage off, an ordinary mob takes the attacker's ATTACK_DAMAGE value.
            assertEquals(other.getMaxHealth() - p.getAttributeValue(Attributes.ATTACK_DAMAGE), other.getHealth(), 1e-3);
        } finally { Config.INFINITE_DAMAGE.set(Config.INFINITE_DAMAGE.getDefault()); }
    }

    @Test
    void skullfireSwordSetsTargetOnFire() {
        hold(p, ModItems.SKULLFIRE_SWORD);
        EnderMan mob = spawn(new EnderMan(EntityType.ENDERMAN, l));
        p.attack(mob);
        assertTrue(mob.isOnFire());
    }
}
