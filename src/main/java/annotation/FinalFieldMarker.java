/*
 * Runtime-retained field annotation, itself tagged with ModifierAnnotation carrying
 * AccessModifier.FINAL, so reflection can read both markers.
 */
package annotation;

import annotations.AccessModifier;
import annotations.ModifierAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ModifierAnnotation(
    modifier = AccessModifier.FINAL
)
public @interface FinalFieldMarker {
}
