/*
 * Declares a generic function type that takes no arguments and returns a value of type R.
 */
package app.functions;

import kotlin.Function;
import kotlin.Metadata;

@Metadata(d1 = {""}, d2 = {"Lo4/a;", "R", "Lkotlin/v;", "invoke", "()Ljava/lang/Object;", "kotlin-stdlib"}, k = 1, mv = {1, 8, 0})
public interface ZeroArgFunction<R> extends Function<R> {
    R invoke();
}
