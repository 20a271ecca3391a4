package numberpicker.internal;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: the abstract members of
// Room's open-helper delegate (onCreate/onOpen-style callbacks over the SQLite database) that R8 merged into
// PickerEvent; the served Room runtime holds its own. The picker event's members stand in PickerEvent.java.

import storage.SqlDatabase;
import animation.ViewAnimation;
/**
 * Every member is abstract and the class keeps no state, so a subclass must supply all of them.
 */
public abstract class PickerEvent {
	public abstract void onStart(final SqlDatabase p0);

	public abstract void onStop(final SqlDatabase p0);

	public abstract int getPosition();

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract int getLeft();

	public abstract int getTop();

	public abstract void onDraw(final SqlDatabase p0);

	public abstract void onMeasure(final SqlDatabase p0);

	public abstract void onLayout(final SqlDatabase p0);

	/**
	 * The animator is made from the database passed in; the class itself holds none.
	 */
	public abstract ViewAnimation createAnimator(final SqlDatabase p0);

}
