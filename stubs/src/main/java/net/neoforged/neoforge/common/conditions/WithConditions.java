// Stand-in for NeoForge's WithConditions: a decoded value with the conditions it was written under.
package net.neoforged.neoforge.common.conditions;

import java.util.List;

public record WithConditions<A>(List<ICondition> conditions, A carrier) {}
