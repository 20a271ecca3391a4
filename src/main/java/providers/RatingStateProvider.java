package providers;

/**
 * The stats list's rating prompt state. Its answer store is what the prompt's buttons write
 * (RatingClickListener), which waits with the prompt's listener AlarmIdAllocator.
 */
public final class RatingStateProvider {
}
