// Stand-in for FancyModLoader's EnumProxy: the arguments of an extension value, made on first request.
package net.neoforged.fml.common.asm.enumextension;

import java.lang.reflect.Constructor;

public class EnumProxy<T> {
    private final Class<T> enumClass;
    private final Object[] parameters;
    private T value;
    public EnumProxy(Class<T> enumClass, Object... parameters) { this.enumClass = enumClass; this.parameters = parameters; }

    public synchronized T getValue() {
        if (value == null) try {
            Constructor<?> c = enumClass.getDeclaredConstructors()[0];
            c.setAccessible(true);
            value = enumClass.cast(c.newInstance(parameters));
        } catch (ReflectiveOperationException e) { throw new IllegalStateException("Cannot extend " + enumClass.getName(), e); }
        return value;
    }
}
