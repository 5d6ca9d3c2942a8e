/*
 * Presents DoubleFunctions.evaluate as a Commons Lang FailableDoubleUnaryOperator, handing
 * composition in both directions to DoubleFunctions. Thrown errors pass through unwrapped.
 */
package app.function;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

public final class UncheckedDoubleOperator implements FailableDoubleUnaryOperator {
	@Override
	public FailableDoubleUnaryOperator andThen(
			FailableDoubleUnaryOperator after) {
		return DoubleFunctions.andThen(this, after);
	}

	// Rethrows any throwable, checked or not, without declaring it.
	private static <O extends Throwable> RuntimeException rethrow(Throwable t) throws O {
		// The erased cast to O checks nothing, so t propagates with its original type while the
		// call site sees only an unchecked throw.
		throw (O) t;
	}

	@Override
	public final double applyAsDouble(double value) {
		try {
			return DoubleFunctions.evaluate(value);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@Override
	public FailableDoubleUnaryOperator compose(
			FailableDoubleUnaryOperator before) {
		return DoubleFunctions.compose(this, before);
	}
}
