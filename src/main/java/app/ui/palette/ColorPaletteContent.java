/*
 * Stores two flags, a content value and a change mask, and on each call to j passes them with the
 * given composer to ColorPaletteKt.ColorPalette, returning r_2.a.
 */
package app.ui.palette;

import Ob.r_2;

import Q.d_2;

import Q.q_2;

import Y.a_2;

import bc.n_2;

import cc.m;

public final class ColorPaletteContent
        extends m
        implements n_2
{
	public final n_2 content;
	public final boolean firstFlag;
	public final boolean secondFlag;

	public ColorPaletteContent(boolean firstFlag, boolean secondFlag, a_2 content, int changed)
	{
		super(2);
		this.firstFlag = firstFlag;
		this.secondFlag = secondFlag;
        this.content = content;
		this.changed = changed;
	}

	public final int changed;

	@Override
	public final Object j(Object composer, Object changedArg)
	{
		composer = (q_2) composer;
		((Number) changedArg).intValue();
		// OR with 1 sets the low bit before d_2.T receives the mask: a stored mask of 6 becomes 7,
		// while 7 stays 7.
		int updatedChanged = d_2.T(changed | 1);
		boolean firstFlag = this.firstFlag;
		// The cast holds because the constructor, the only writer of this final field, stores an
		// a_2.
		a_2 content = (a_2) this.content;
		ColorPaletteKt.ColorPalette(firstFlag, secondFlag, content, (q_2) composer, updatedChanged);
		return r_2.a;
	}
}
