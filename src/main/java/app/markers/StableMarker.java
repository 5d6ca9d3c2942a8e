/*
 * Runtime-retained annotation restricted to annotation types, so it can mark other annotations;
 * Kotlin Metadata describes it as a class.
 */
package app.markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.Metadata;

@kotlin.annotation.Target(allowedTargets = kotlin.annotation.AnnotationTarget.ANNOTATION_CLASS)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
@Metadata(d1 = "", d2 = {"Lg4/d;",
        "", "kotlin-stdlib"}, k = 1, mv = {1, 8, 0})
public @interface StableMarker {
}
