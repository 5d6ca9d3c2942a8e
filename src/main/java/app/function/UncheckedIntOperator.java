/*
 * Presents IntFunctions.evaluate as a Commons Lang FailableIntUnaryOperator, handing andThen and
 * compose to IntFunctions. Thrown errors pass through unwrapped.
 */
package app.function;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

public final class UncheckedIntOperator implements FailableIntUnaryOperator {
	@Override
	public FailableIntUnaryOperator andThen(FailableIntUnaryOperator after) {
		return IntFunctions.andThen(this, after);
	}

	// Rethrows any throwable, checked or not, without declaring it.
	private static <O extends Throwable> RuntimeException rethrow(Throwable t) throws O {
		// The erased cast to O checks nothing, so t propagates with its original type while the
		// call site sees only an unchecked throw.
		throw (O) t;
	}

	@Override
	public final int applyAsInt(int value) {
		try {
			return IntFunctions.evaluate(value);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@Override
	public FailableIntUnaryOperator compose(FailableIntUnaryOperator before) {
		return IntFunctions.compose(this, before);
	}
}
