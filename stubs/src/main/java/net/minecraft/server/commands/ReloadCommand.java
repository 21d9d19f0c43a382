// Stand-in for Minecraft's ReloadCommand: reloads the server data with a new pack selection.
package net.minecraft.server.commands;

import java.util.Collection;
import net.minecraft.commands.CommandSourceStack;

public class ReloadCommand {
    /**
     * Failures of the reload are not reported to the source, unlike Minecraft.
     */
    public static void reloadPacks(Collection<String> selectedPacks, CommandSourceStack source) { source.getServer().reloadResources(selectedPacks); }
}
