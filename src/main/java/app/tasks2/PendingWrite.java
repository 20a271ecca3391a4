package app.tasks2;

/**
 * One holder type serving unrelated screens: the kind says which fields are filled. The reminder form's
 * weekday views, the paywall's view binding (kind 8: root, app bar, bullet list, close button, counter,
 * product list, promo button) and the providers of a view-model scope (kind 5). Fields are untyped;
 * each caller casts to the type it set.
 */
public final class PendingWrite {
    /**
     * Kind decides which field group means anything; fields outside that group stay null unless a
     * caller sets them, so check kind before casting.
     */
    public final int kind;
    public Object root;

    // The reminder form's weekday views.
    public Object mondayView;
    public Object tuesdayView;
    public Object wednesdayView;
    public Object thursdayView;
    public Object fridayView;
    public Object saturdayView;
    public Object sundayView;

    // The paywall's views (kind 8).
    public Object appBar;
    public Object bullets;
    public Object close;
    public Object counter;
    public Object recyclerView;
    public Object promo;

    // The providers of one view-model scope (kind 5).
    public Object provider0;
    public Object provider1;
    public Object provider2;
    public Object moduleProvider2;
    public Object moduleProvider3;
    public Object moduleProvider4;
    public Object moduleProvider5;

    /**
     * Leaves every field null; the caller fills its kind's group afterwards, such as the weekday
     * views or the seven providers of kind 5.
     */
    public PendingWrite(int kind) {
        this.kind = kind;
    }

    /**
     * Fills root and the paywall group only. The weekday and provider fields stay null, and kind
     * comes last, after the seven views.
     */
    public PendingWrite(Object root, Object appBar, Object bullets, Object close, Object counter, Object recyclerView,
                        Object promo, int kind) {
        this.kind = kind;
        this.root = root;
        this.appBar = appBar;
        this.bullets = bullets;
        this.close = close;
        this.counter = counter;
        this.recyclerView = recyclerView;
        this.promo = promo;
    }
}
