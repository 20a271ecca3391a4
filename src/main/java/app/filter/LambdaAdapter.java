/*
 * Adapts one Kotlin Function1 to the RxJava Consumer, Function and Predicate interfaces, so the
 * same lambda can serve as a subscriber, a map step or a filter. The kind value picks which cast
 * apply puts on the function's result.
 */
package app.filter;

import java.util.List;

import app.measurements.ui.MeasurementsData;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LambdaAdapter implements Consumer, Function, Predicate {
	public final int kind;
	public final Function1 function;

	public LambdaAdapter(Lambda lambda, int kind) {
		this.kind = kind;
		// A Lambda that is not a Function1 throws ClassCastException here.
		this.function = (Function1) lambda;
	}

	@Override
	public Object apply(Object obj) {
		// Kind 8 casts the result to List, 12 to MeasurementsData, and every other kind to
		// Integer; a result of another type fails with ClassCastException.
		switch (kind) {
			case 8:
				return (List) this.function.invoke(obj);
			case 12:
				return (MeasurementsData) this.function.invoke(obj);
			default:
				return (Integer) this.function.invoke(obj);
		}
	}

	@Override
	public void accept(Object obj) {
		Function1 callback = function;
		// Every branch makes the same call, so kind does not change what accept does.
		switch (kind) {
			case 0:
				callback.invoke(obj);
				return;
			case 1:
				callback.invoke(obj);
				return;
			case 2:
				callback.invoke(obj);
				return;
			case 3:
				callback.invoke(obj);
				return;
			case 4:
				callback.invoke(obj);
				return;
			case 5:
				callback.invoke(obj);
				return;
			case 6:
				callback.invoke(obj);
				return;
			case 7:
				callback.invoke(obj);
				return;
			case 9:
				callback.invoke(obj);
				return;
			case 10:
				callback.invoke(obj);
				return;
			case 11:
				callback.invoke(obj);
				return;
			case 13:
				callback.invoke(obj);
				return;
			case 14:
				callback.invoke(obj);
				return;
			case 15:
				callback.invoke(obj);
				return;
			case 18:
				callback.invoke(obj);
				return;
			case 19:
				callback.invoke(obj);
				return;
			case 20:
				callback.invoke(obj);
				return;
			case 21:
				callback.invoke(obj);
				return;
			case 22:
				callback.invoke(obj);
				return;
			case 23:
				callback.invoke(obj);
				return;
			case 24:
				callback.invoke(obj);
				return;
			case 25:
				callback.invoke(obj);
				return;
			case 26:
				callback.invoke(obj);
				return;
			case 27:
				callback.invoke(obj);
				return;
			case 28:
				callback.invoke(obj);
				return;
			default:
				callback.invoke(obj);
				return;
		}
	}

	@Override
	public boolean test(Object obj) {
		// The function must return a non-null Boolean: null fails with NullPointerException on
		// unboxing, and another type fails with ClassCastException.
		return ((Boolean) this.function.invoke(obj)).booleanValue();
	}
}
