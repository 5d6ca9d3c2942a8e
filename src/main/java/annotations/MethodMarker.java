package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Basic marker annotation for a method
 */
@Documented
@Target(ElementType.METHOD)
public @interface MethodMarker {
}
