/*
 * Meta-annotation placed on annotation types to record the modifiers they stand for, stored in
 * class files only and not visible at runtime.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.lang.model.element.Modifier;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
public @interface ModifierTypeAnnotation {
    /**
     * Deprecated; both elements default to empty arrays, so either may be left out.
     */
    @Deprecated
    Modifier[] value() default {};

    AccessModifier[] modifier() default {};
}
