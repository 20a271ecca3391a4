package app.view;

/**
 * Looks up a single entry by tag id.
 */
public interface TagRepository {

    Bb.h_2 getItem(long tagId);

}
