/*
 * Single shared list item for the rating prompt, drawn with view type 1.
 */
package app.intelligence;

public final class RatingPromptItem extends StableIdItem {
    public static final RatingPromptItem INSTANCE = new RatingPromptItem();

    @Override
    public final int getViewType() {
        return 1;
    }
}
