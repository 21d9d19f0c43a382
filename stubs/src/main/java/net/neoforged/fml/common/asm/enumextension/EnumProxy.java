// Stand-in for FancyModLoader's EnumProxy: the arguments of an extension value, made on first request through the
// enum's constructor that is not reserved and takes them.
package net.neoforged.fml.common.asm.enumextension;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.stream.IntStream;

public class EnumProxy<T> {
    private final Class<T> enumClass;
    private final Object[] parameters;
    private T value;
    public EnumProxy(Class<T> enumClass, Object... parameters) { this.enumClass = enumClass; this.parameters = parameters; }

    public synchronized T getValue() {
        if (value == null) try {
            Constructor<?> c = Arrays.stream(enumClass.getDeclaredConstructors()).filter(k -> !k.isAnnotationPresent(ReservedConstructor.class)
                    && k.getParameterCount() == parameters.length && IntStream.range(0, parameters.length)
                    .allMatch(i -> MethodType.methodType(k.getParameterTypes()[i]).wrap().returnType().isInstance(parameters[i])))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No extension constructor of " + enumClass.getName() + " takes these parameters"));
            c.setAccessible(true);
            value = enumClass.cast(c.newInstance(parameters));
        } catch (ReflectiveOperationException e) { throw new IllegalStateException("Cannot extend " + enumClass.getName(), e); }
        return value;
    }
}
