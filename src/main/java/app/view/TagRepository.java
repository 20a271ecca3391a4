/*
 * Declares a lookup that returns an RxJava Single for the tag with the given id.
 */
package app.view;

public interface TagRepository {

    io.reactivex.rxjava3.core.Single observeTag(long tagId);

}
