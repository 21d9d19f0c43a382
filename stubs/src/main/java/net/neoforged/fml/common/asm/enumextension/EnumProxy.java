// Stand-in for FancyModLoader's EnumProxy: the arguments of an extension value, made on first request.
package net.neoforged.fml.common.asm.enumextension;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;

public class EnumProxy<T> {
    private final Class<T> enumClass;
    private final Object[] parameters;
    private T value;

    public EnumProxy(Class<T> enumClass, Object... parameters) { this.enumClass = enumClass; this.parameters = parameters; }

    public synchronized T getValue() {
        if (value != null) return value;
        for (Constructor<?> c : enumClass.getDeclaredConstructors()) {
            Class<?>[] types = MethodType.methodType(void.class, c.getParameterTypes()).wrap().parameterArray();
            boolean fits = types.length == parameters.length;
            for (int i = 0; fits && i < types.length; i++) fits = types[i].isInstance(parameters[i]);
            if (!fits) continue;
            try {
                c.setAccessible(true);
                return value = enumClass.cast(c.newInstance(parameters));
            } catch (ReflectiveOperationException e) { throw new IllegalStateException("Cannot extend " + enumClass.getName(), e); }
        }
        throw new IllegalStateException("No constructor of " + enumClass.getName() + " takes these parameters");
    }
}
