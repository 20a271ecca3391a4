package app.backup;

// Left out of the build (excluded-sources.txt): the app's cases cut from DialogClickDispatcher, verbatim from the
// first commit (the class keeps a commented copy at each cut): case 1 (a tag request of the tags page: waits for
// app/input/TagActionCallback.java and the unjoined Rx pieces RepositoryCall, ChainedSingle, ConsumerPair) and case 3
// (the vertical form's tag removal: verticalinput.OnTagRemoved missing). Restore a case in DialogClickDispatcher.java
// when what it waits for compiles, and delete it here.

import app.input.TagActionCallback;
import verticalinput.OnTagRemoved;
import adapters.ConsumerAdapter;
import calls.RepositoryCall;
import observers.ConsumerPair;
import reactive.SingleTask;
import reactive.WorkScheduler;
import schedulers.WorkSchedulers;
import singles.ChainedSingle;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The types of owner1 and source depend on the case. Case 1 needs a TagsInputFragment and
        // case 3 a VerticalInputFragment, and both need a Tag as source.
        switch (this.caseId) {
            // cut: waits for TagActionCallback (excluded-sources.txt) and the unjoined Rx pieces of the tag request (RepositoryCall, ChainedSingle, ConsumerPair, ...); restore when they compile
            case 1:
                TagsInputFragment tagsInputFragment = (TagsInputFragment) this.owner1;
                // Kotlin's checkNotNullParameter throws a NullPointerException naming the
                // parameter when the value is null.
                Intrinsics.checkNotNullParameter(tagsInputFragment, "this$0");
                Tag tag = (Tag) this.source;
                Intrinsics.checkNotNullParameter(tag, "$tag");
                TagsInputViewModel tagsInputViewModelS0 = tagsInputFragment.getTagsViewModel();
                // Only the tag id matters for this request; the name is left empty.
                Category category = new Category("", tag.id);
                TagRepositoryImpl tagRepository = tagsInputViewModelS0.dataStore.tagRepository;
                SingleTask currentUser = tagRepository.userProvider.currentUser();
                RepositoryCall repositoryCall = new RepositoryCall(tagRepository, 11, category);
                SingleTask tagSingle = new ChainedSingle(currentUser, repositoryCall, 1);
                WorkScheduler backgroundScheduler = WorkSchedulers.background;
                // Both subscription and delivery stay on the background scheduler, so the
                // callbacks must not touch views directly.
                SingleTask scheduledTagSingle = tagSingle.subscribeOn(backgroundScheduler).observeOn(backgroundScheduler);
                // Both handlers are built on the same view model, so either outcome is reported
                // there.
                ConsumerPair tagObserver = new ConsumerPair(new ConsumerAdapter(new TagActionCallback(tagsInputViewModelS0, 2), 23), 1, new ConsumerAdapter(new TagActionCallback(tagsInputViewModelS0, 3), 24));
                // The observer is subscribed first and then registered. Clearing the view model's
                // disposables afterwards ends the request.
                scheduledTagSingle.subscribe(tagObserver);
                // Held in the view model's disposables so the request is tied to the view model's
                // lifetime.
                tagsInputViewModelS0.disposables.add(tagObserver);
                break;
            // cut: waits for verticalinput.OnTagRemoved (missing: the vertical form's tag-removed action); restore when it is written
            case 3:
                VerticalInputFragment verticalInputFragment2 = (VerticalInputFragment) this.owner1;
                Intrinsics.checkNotNullParameter(verticalInputFragment2, "this$0");
                Tag tag2 = (Tag) this.source;
                Intrinsics.checkNotNullParameter(tag2, "$tag");
                // The removal is passed to the view model as an event carrying the removed tag.
                // The fragment does not change the form itself.
                verticalInputFragment2.getViewModel().setValue(new OnTagRemoved(tag2));
                break;
        }
    }
}
