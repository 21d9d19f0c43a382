// Stand-in for Minecraft's AttributeInstance: an entity's base value of an attribute and its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private double baseValue;
    private final Map<Identifier, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Holder<Attribute> attribute, double baseValue) { this.attribute = attribute; this.baseValue = baseValue; }

    public void setBaseValue(double v) { baseValue = v; }
    /**
     * Replaces a modifier with the same id, unlike vanilla, which throws when that id is already
     * applied.
     */
    public void addTransientModifier(AttributeModifier m) { modifiers.put(m.id(), m); }
    public void removeModifier(Identifier id) { modifiers.remove(id); }

    public double getValue() {
        double v = baseValue, r;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == Operation.ADD_VALUE) v += m.amount();
        r = v;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == Operation.ADD_MULTIPLIED_BASE) r += v * m.amount();
        for (AttributeModifier m : modifiers.values()) if (m.operation() == Operation.ADD_MULTIPLIED_TOTAL) r *= 1.0 + m.amount();
        return attribute.value().sanitizeValue(r);
    }
}
