/*
 * Tags a type with a topic string that has SOURCE retention, so the compiler drops it before
 * runtime.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value= RetentionPolicy.SOURCE)
@Target(value= ElementType.TYPE)
public @interface Topic {

    String topic() default "";
}
