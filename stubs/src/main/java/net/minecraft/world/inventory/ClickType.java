// Stand-in for Minecraft's ClickType: the kinds of slot click a menu handles.
package net.minecraft.world.inventory;

/**
 * Only two of Minecraft's click types exist in this stub.
 */
public enum ClickType { PICKUP, QUICK_MOVE }
