// Stand-in for JEI's JeiPlugin: marks the classes JEI instantiates as plugins.
package mezz.jei.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JeiPlugin {}
