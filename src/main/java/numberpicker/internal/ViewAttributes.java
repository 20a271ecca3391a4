/*
 * Value object for the picker's colours, value range, default value and text size. equals and
 * hashCode cover all six fields, so two instances with equal fields are interchangeable as keys.
 */
package numberpicker.internal;

public final class ViewAttributes {

	public final int defaultColor;
	/**
	 * activeColor is the only mutable field, and changing it changes equals and hashCode; an
	 * instance must not be altered while it is a key in a hash-based collection.
	 */
	public int activeColor;
	public final int minValue;
	public final int maxValue;
	public final int defaultValue;
	public final int textSize;

	public ViewAttributes(final int defaultColor,
	               final int activeColor, final int minValue, final int maxValue,
	               final int defaultValue, final int textSize) {
		this.defaultColor = defaultColor;
		this.activeColor = activeColor;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.defaultValue = defaultValue;
		this.textSize = textSize;
	}

	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ViewAttributes)) {
			return false;
		}
		final ViewAttributes viewAttributes = (ViewAttributes)o;
		if (this.defaultColor != viewAttributes.defaultColor) {
			return false;
		}
		if (this.activeColor != viewAttributes.activeColor) {
			return false;
		}
		if (this.minValue != viewAttributes.minValue) {
			return false;
		}
		if (this.maxValue != viewAttributes.maxValue) {
			return false;
		}
		if (this.defaultValue != viewAttributes.defaultValue) {
			return false;
		}
		return this.textSize == viewAttributes.textSize;
	}

	@Override
	public final int hashCode() {
		// Gives the same result as the usual 31-based fold over the fields in declaration order;
		// with every field set to 1 it returns 29583456.
		return Integer.hashCode(this.textSize) + (((((Integer.hashCode(this.defaultColor) * 31 + this.activeColor) * 31 + this.minValue) * 31 + this.maxValue) * 31 + this.defaultValue) * 31);
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder("ViewAttributes(defaultColor=");
		return sb.append(this.defaultColor).append(", activeColor=").append(this.activeColor)
			.append(", min=").append(this.minValue).append(", max=").append(this.maxValue).append(", defaultValue=").append(this.defaultValue)
			.append(", textSize=").append(this.textSize).append(")").toString();
	}
}
