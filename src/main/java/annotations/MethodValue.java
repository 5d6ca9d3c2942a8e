package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Annotation carrying a string value for a method or constructor
 */
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodValue {
    // Required at each use; with no @Retention it is not visible at run time.
    String value();
}
