package app.internal.utils;

// Left out of the build (excluded-sources.txt): the app's code cut from GraphDataHelper.addHighlightMarkers, verbatim
// from the first commit (the class keeps a commented copy at the cut): the JNC-8 goal highlight, which waits for the
// user's JNC-8 guideline (CategoryFlyweight.getGuideline(user) and its goal range 13; no file holds them) and its
// drawable. Restore it in GraphDataHelper.java when those come in, and delete it here.

import resources.ContextHolder;

public abstract class GraphDataHelper {
    public static void addHighlightMarkers(Context context, User user, CategoryFlyweight category, CategoryGraph g) {
        PressureCategory special;
        int res;
        // JNC-8 Highlight
        if (pref.getBoolean("key_jnc8", true)) {
            special = category.getGuideline(user).findRange(13L);

            int min = special.minValue;
            res = special.maxValue;
            Drawable addTo = ContextHolder.getInstance().getDrawable(context, 2131231025).mutate();
            HighlightMarker _marker = new HighlightMarker(min, res, addTo);
            g.highlightMarkers.add(_marker);
            g.invalidate();
        }
    }
}
