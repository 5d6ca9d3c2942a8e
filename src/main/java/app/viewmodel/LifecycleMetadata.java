/*
 * Kotlin DslMarker annotation kept at runtime; it declares no members and carries only Kotlin
 * metadata.
 */
package app.viewmodel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.Metadata;
import kotlin.DslMarker;

@DslMarker
@Metadata(d1 = "", d2 = {"Le1/g;", "", "lifecycle-viewmodel_release"}, k = 1, mv = {1, 8, 0})
@Retention(RetentionPolicy.RUNTIME)
public @interface LifecycleMetadata {
}
