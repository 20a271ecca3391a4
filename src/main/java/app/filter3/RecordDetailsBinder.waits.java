package app.filter3;

// Left out of the build (excluded-sources.txt): the app's code cut from RecordDetailsBinder.bindRecord, verbatim from
// the first commit (the class keeps a commented copy at the cut): the conflict badges and the loading indicator, which
// wait for the category's hasLeftConflict/hasRightConflict/observeLoading (no file holds them) and
// app/filter3/VisibilityCallback.java. Restore them in RecordDetailsBinder.java when those compile, and delete them
// here.


public final class RecordDetailsBinder {
    public final void bindRecord(Measurement record) {
        // SRC_ATOP tints the background with the category colour while keeping the drawable's own
        // alpha.
        colorBadge.getBackground().setColorFilter(category.getColor(), PorterDuff.Mode.SRC_ATOP);
        final boolean hasLeftConflict = record.evaluate(user, controller, flyweight).hasLeftConflict();
        final boolean hasRightConflict = record.evaluate(user, controller, flyweight).hasRightConflict();
        // GONE rather than INVISIBLE, so a badge without a conflict takes no space.
        if (hasLeftConflict) {
            leftBadgeView.setVisibility(View.VISIBLE);
        } else {
            // Set in both branches because the view may still show a previous record's badge.
            leftBadgeView.setVisibility(View.GONE);
        }
        if (hasRightConflict) {
            rightBadgeView.setVisibility(View.VISIBLE);
        } else {
            rightBadgeView.setVisibility(View.GONE);
        }

        nb.q_2 loading = record.evaluate(user, controller, flyweight).observeLoading().i(Kb.f_2.b).f(ob.b_2.a());
        // The boolean result and the error take different modes of the same callback class on one
        // binder.
        vb.b_2 loadingObserver = new vb.b_2(new VisibilityCallback(this, 0), 1, new VisibilityCallback(this,
                1));
        loading.g(loadingObserver);
        // Held in disposables, so it is disposed together with the binder's other subscriptions.
        disposables.b(loadingObserver);
    }
}
