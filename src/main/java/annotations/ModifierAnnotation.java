/*
 * Meta-annotation that records, on another annotation type, which modifiers that type stands for;
 * it is kept in class files but not readable by reflection.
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
public @interface ModifierAnnotation {
    /**
     * Deprecated; both arrays default to empty, so a user may set either one.
     */
    @Deprecated
    Modifier[] value() default {};

    AccessModifier[] modifier() default {};
}
