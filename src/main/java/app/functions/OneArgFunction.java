/*
 * Declares a generic function type that takes one argument of type P1 and returns R.
 */
package app.functions;

import kotlin.Function;
import kotlin.Metadata;

@Metadata(d1 = {""}, d2 = {"Lo4/l;", "P1", "R", "Lkotlin/v;", "p1", "invoke", "(Ljava/lang/Object;)Ljava/lang/Object;", "kotlin-stdlib"}, k = 1, mv = {1, 8, 0})
public interface OneArgFunction<P1, R> extends Function<R> {
    R invoke(P1 p);
}
