package providers;

import android.content.Context;

import app.rating.RatingStore;

/**
 * The stats list's rating prompt state. Its answer store is what the prompt's buttons write
 * (RatingClickListener); the list shows the prompt until it holds an answer.
 */
public final class RatingStateProvider {
    public final RatingStore store;

    public RatingStateProvider(Context context) {
        // Each provider builds its own store from the given context.
        store = new RatingStore(context);
    }
}
