package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Template to provide a replacement for a method or constructor
 */
@Documented
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface ReplacementTemplate {
    // This has no default, so every use must give it. Both import lists default to empty.
    String replacement();

    String[] imports() default {};

    String[] staticImports() default {};
}
