/*
 * Wraps a measurement cursor and, once positions is set, remaps count, position and the move
 * methods onto a chosen subset of the wrapped cursor's rows. Each move becomes moveToPosition on a
 * filtered index, which looks up the real row and moves the underlying cursor there, so reads from
 * the base class follow the selected row.
 */
package app.di.component;

import android.database.Cursor;

import java.util.List;
import java.util.Map;

/**
 * Cursor that, when a list of row positions is set, only exposes those rows of the wrapped cursor.
 */
public final class FilteredCursor extends MeasurementCursor {
    /**
     * Integer row positions of the wrapped cursor, in display order; null turns filtering off.
     */
    public List positions;
    public int currentIndex;

    public final boolean isFiltered() {
        return positions != null;
    }

    @Override
    public final int getCount() {
        if (isFiltered()) return positions.size();
        return super.getCount();
    }

    @Override
    public final int getPosition() {
        if (isFiltered()) return currentIndex;
        return super.getPosition();
    }

    @Override
    public final boolean move(int offset) {
        if (isFiltered()) return moveToPosition(getPosition() + offset);
        return super.move(offset);
    }

    @Override
    public final boolean moveToFirst() {
        if (isFiltered()) return moveToPosition(0);
        return super.moveToFirst();
    }

    @Override
    public final boolean moveToLast() {
        if (isFiltered()) return moveToPosition(getCount() - 1);
        return super.moveToLast();
    }

    @Override
    public final boolean moveToNext() {
        if (isFiltered()) return moveToPosition(getPosition() + 1);
        return super.moveToNext();
    }

    @Override
    public final boolean moveToPosition(int position) {
        if (!isFiltered()) return super.moveToPosition(position);
        // Out-of-range targets return false and leave currentIndex unchanged; with three
        // positions, moveToNext from index 2 asks for 3 and fails.
        if (position < positions.size() && position >= 0) {
            currentIndex = position;
            return super.moveToPosition(((Integer) this.positions.get(position)).intValue());
        }
        return false;
    }

    @Override
    public final boolean moveToPrevious() {
        if (isFiltered()) return moveToPosition(getPosition() - 1);
        return super.moveToPrevious();
    }

    public FilteredCursor(Cursor cursor, Map map) {
        super(cursor, map);
    }
}
