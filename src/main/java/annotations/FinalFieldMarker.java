/*
 * Annotation for fields, parameters and local variables, tagged through ModifierAnnotation as
 * standing for the final modifier.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
@ModifierAnnotation(modifier = AccessModifier.FINAL)
public @interface FinalFieldMarker {
}
