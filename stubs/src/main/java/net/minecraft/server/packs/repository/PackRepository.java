// Stand-in for Minecraft's PackRepository: the packs its finders offer, and the ordered selection the server loads.
package net.minecraft.server.packs.repository;

import java.util.*;
import net.minecraft.server.packs.PackResources;

public class PackRepository {
    private final List<RepositorySource> sources;
    private Map<String, Pack> available = new LinkedHashMap<>();
    private List<Pack> selected = List.of();

    public PackRepository(RepositorySource... sources) { this.sources = new ArrayList<>(List.of(sources)); }

    public void addPackFinder(RepositorySource source) { sources.add(source); }

    public void reload() {
        Collection<String> old = getSelectedIds();
        available = new LinkedHashMap<>();
        for (RepositorySource s : sources) s.loadPacks(p -> available.put(p.getId(), p));
        setSelected(old);
    }

    public void setSelected(Collection<String> ids) {
        List<Pack> out = new ArrayList<>();
        for (Pack p : available.values()) if (p.isRequired() && !ids.contains(p.getId())) out.add(p);
        for (String id : new LinkedHashSet<>(ids)) { Pack p = available.get(id); if (p != null) out.add(p); }
        // Only required bottom packs move to the front. A required top pack left out of ids stays
        // ahead of the chosen packs, while Minecraft places top packs after them.
        out.sort(Comparator.comparing(p -> p.getDefaultPosition() == Pack.Position.BOTTOM && p.isRequired() ? 0 : 1));
        selected = List.copyOf(out);
    }

    public Collection<Pack> getAvailablePacks() { return available.values(); }
    public Pack getPack(String id) { return available.get(id); }
    public Collection<String> getSelectedIds() { return selected.stream().map(Pack::getId).toList(); }
    public List<PackResources> openAllSelected() { return selected.stream().map(Pack::open).toList(); }
}
