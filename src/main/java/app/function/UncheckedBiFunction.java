/*
 * Presents BiFunctions.evaluate as a Commons Lang FailableBiFunction, with andThen delegated to
 * BiFunctions as well. Anything thrown escapes unwrapped and undeclared.
 */
package app.function;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;

public final class UncheckedBiFunction implements
		FailableBiFunction {

	@Override
	public FailableBiFunction andThen(final FailableFunction after) {
		return BiFunctions.andThen(this, after);
	}

	// Rethrows any throwable, checked or not, without declaring it.
	private static <O extends Throwable> RuntimeException rethrow(final Throwable t) throws O {
		// O is inferred as RuntimeException at the call site and the erased cast checks nothing,
		// so t leaves with its own type. The RuntimeException return type lets callers write throw
		// rethrow(t).
		throw (O) t;
	}

	@Override
	public final Object apply(final Object functionA, final Object input) {
		try {
			return BiFunctions.evaluate(functionA, input);
		} catch (final Throwable t) {
			throw rethrow(t);
		}
	}
}
