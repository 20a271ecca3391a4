package app.filter;

import L5.B3_2;

import jc.G_2;

public final class FiltersCoroutine extends Ub.i implements bc.n_2 {
	public boolean enabled;

	public final FilterFragment owner;

	public FiltersCoroutine(FilterFragment filterFragment, Sb.d_2 continuation) {
		super(2, continuation);
		owner = filterFragment;
	}

	@Override
	public final Sb.d_2 b(Sb.d_2 completion, Object obj) {
		FiltersCoroutine coroutine = new FiltersCoroutine(owner, completion);
		// The emitted Boolean is saved on the new instance, which p then reads.
		coroutine.enabled = (Boolean) obj;
		return coroutine;
	}

	@Override
	public final Object j(Object obj, Object obj2) {
		Boolean b = ((Boolean) obj);
		var bool = b.booleanValue();
		var obj4 = b((Sb.d_2) obj2, b);
		Ob.r_2 unit = Ob.r_2.a;
		((FiltersCoroutine) obj4).p(unit);
		return unit;
	}

	@Override
	public final Object p(Object obj) {
		var suspended = Tb.a_2.COROUTINE_SUSPENDED;
		G_2.f(obj);
		// A false value dismisses the dialog and sets the "filters" flag to false; true does
		// nothing.
		if (!enabled) {
			FilterFragment fragment = owner;
			fragment.w0();
			B3_2.d(fragment, "filters", false);
		}
		return Ob.r_2.a;
	}
}
