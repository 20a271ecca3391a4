/*
 * Provider for FilterFragment: kind 0 yields owner.f0(), and any other kind yields its factory
 * field.
 */
package app.filter;

import factories.PressureViewModelFactory;

public final class ProviderLambda extends cc.m implements bc.a_2 {
	public final FilterFragment owner;
	public final int kind;

	public ProviderLambda(FilterFragment o, int kind) {
		super(0);
		this.owner = o;
		this.kind = kind;
	}

	@Override
	public final Object c() {
		switch (kind) {
			case 0:
				return owner.f0();

			default:
				FilterFragment fragment = this.owner;
				PressureViewModelFactory factory = fragment.factory;
				// When factory is null, cc.k_2.m is called with the field name.
				if (factory != null) {
					return factory;
				}
				cc.k_2.m("factory");
				throw null;
		}
	}
}
