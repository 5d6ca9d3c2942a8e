/*
 * Method annotation kept in class files but not readable by reflection, tagged through
 * ModifierAnnotation with the public, private, static and final modifiers.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
@ModifierAnnotation(modifier = {AccessModifier.PUBLIC, AccessModifier.PRIVATE, AccessModifier.STATIC, AccessModifier.FINAL})
public @interface MethodModifiers {
}
