package app.filter;

/**
 * Holds the function cast to bc.k_2; a function of another type throws ClassCastException.
 */
public final class FunctionHolder {
	public final bc.k_2 function;

	public FunctionHolder(Pb.a_2 function0) {
		this.function = (bc.k_2) function0;
	}
}
