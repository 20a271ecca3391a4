/*
 * Lets the user review and delete tags, and hands the resulting set back when the screen is left.
 * onCreate builds the list adapter and a TagsPickerController, then restores tags from saved state
 * or from the launching intent. The tags are read on a computation thread and delivered on the
 * main thread. Both Up and Back pass the result to the controller before closing, and
 * onSaveInstanceState copies every adapter item into the bundle that the restore path reads.
 * Deleting a tag removes it from the repository on an io thread and from the adapter at once;
 * confirmDeleteTag shows a dialog first.
 */
package com.ralbelix.myheart.tags;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Adapter;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import actions.TagDialogCallback;
import analytics.Logs;
import base.BaseAppActivity;
import base.TagListAdapter;
import callbacks.ErrorCallback;
import com.ralbelix.myheart.R;
import compat.ThemedActivity;
import component.GeneratedComponentManagerHolder;
import app.view.TagRepository;
import app.delegates.ForwardingAdapter;
import functions.DeleteTagAction;
import functions.ResultHandler;
import helpers.Dialogs;
import app.internal.utils.FragmentHelper;
import hooks.OnContextAvailableListener;
import mainthread.AndroidSchedulers;
import manager.ActivityComponentManager;
import observers.CallbackObserver;
import operators.CallableObservable;
import operators.ChainedObservable;
import pickers.TagsPickerController;
import reactive.Observable;
import app.di.component.UserDataController;
import schedulers.Schedulers;
import subscribers.ConsumerPair;
import tagging.DataFragment;
import tagging.ListDelegate;
import tagging.Tag;
import app.view.TagLayout;
import tasks.BundleReader;

import java.util.ArrayList;

public class MyHeartTagsPickerActivity
        extends BaseAppActivity
        implements GeneratedComponentManagerHolder {

    public TagsPickerController controller;
    public boolean editAllowed;
    public ListDelegate tagsAdapter;
    public String tagsView;

    public volatile ActivityComponentManager componentManager;
    public UserDataController tagsStore;
    public final Object lock = new Object();
    public boolean injected = false;

    public MyHeartTagsPickerActivity() {
        super();
        addOnContextAvailableListener(new OnContextAvailableListener(this, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority, and a fresh start falls back to the intent's "tags_bundle"
        // extra. If neither exists, nothing is restored and editAllowed stays false.
        savedInstanceState = savedInstanceState != null ? savedInstanceState
                : this.getIntent().getBundleExtra("tags_bundle");

        // A new adapter is created only when none is assigned, so an existing one is kept.
        if (tagsAdapter == null) {
            tagsAdapter = new ListDelegate(this, R.layout.layout_data_list_row, this);
        }

        controller = new TagsPickerController(this, this, tagsAdapter);

        // The controller keeps this list view, so it must be looked up after the controller exists
        // and before any restored tags arrive.
        final ListView tagsList = findViewById(R.id.maPickerTagsAvailableList);
        controller.listView = tagsList;

        if (savedInstanceState != null) {
            editAllowed = savedInstanceState.getBoolean("EDIT_ALLOWED");

            // Read the saved tags in the background and hand them back on the main thread.
            BundleReader reader = new BundleReader(3, savedInstanceState, tagsStore, false);
            Observable restored = new CallableObservable(reader, 1)
                    .subscribeOn(Schedulers.computation)
                    .observeOn(AndroidSchedulers.mainThread());
            ResultHandler onRestored = new ResultHandler(12, this);
            ForwardingAdapter onError = new ForwardingAdapter((Object) this);
            restored.subscribe(new ConsumerPair(onRestored, 1, onError));
        }

        // This value is read after the restore starts and is passed to deliverResult when the user
        // leaves. It is null if the intent lacks the extra.
        tagsView = getIntent().getStringExtra("tags_view");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The result is delivered before finish(), so the caller receives the tags as they
            // stand now.
            controller.deliverResult(this, tagsView);
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        controller.deliverResult(this, tagsView);
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        // setPickerTitle itself calls super.onResume, so the base class resume still runs through
        // this path.
        setPickerTitle();
        Logs.logScreen(this, "MyHeartTagsPickerActivity", "Tags picker");
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putBoolean("EDIT_ALLOWED", editAllowed);
        ArrayList<DataFragment> tags = new ArrayList<>();
        // The loop re-reads the adapter count on each pass and copies items in order. With 3 tags
        // it adds items 0, 1 and 2 and then breaks at i=3. An empty adapter saves an empty list.
        for (int i = 0; ; i++) {
            Adapter adapter = (TagListAdapter) controller.adapter;
            if (i >= adapter.getCount()) {
                break;
            }
            tags.add((DataFragment) adapter.getItem(i));
        }
        // The tags are stored in the bundle so that onCreate's BundleReader can rebuild the list
        // after recreation.
        TagLayout.saveTags(bundle, tags);
        super.onSaveInstanceState(bundle);
    }

    public final void setPickerTitle() {
        super.onResume();
        setTitle(R.string.pref_tags_title);
    }

    public final void deleteTag(Object selected) {
        DataFragment item = (DataFragment) selected;
        TagsPickerController pickerController = this.controller;
        Tag tag = item.tag;
        // The store is taken from the controller's owner, which the cast requires to be this
        // activity type.
        UserDataController store = ((MyHeartTagsPickerActivity) pickerController.owner).tagsStore;
        TagRepository repository = store.repository;
        Observable source = repository.userSource.current();
        DeleteTagAction deleteAction = new DeleteTagAction(repository, 11, tag);
        // The delete runs against the current user source on an io thread, and results come back
        // on the main thread.
        Observable deletion = new ChainedObservable(source, deleteAction, 1)
                .subscribeOn(Schedulers.io)
                .observeOn(AndroidSchedulers.mainThread());
        ErrorCallback onError = new ErrorCallback(7);
        // The adapter entry is removed right away, without waiting for the deletion, by passing a
        // new non-selected DataFragment for the same tag.
        deletion.subscribe(new CallbackObserver(1, onError));
        ((TagListAdapter) pickerController.adapter).remove(new DataFragment(tag, false));
    }

    public final void confirmDeleteTag(Object selected) {
        DataFragment item = (DataFragment) selected;
        TagsPickerController pickerController = this.controller;
        Tag tag = item.tag;
        Context context = (ThemedActivity) pickerController.activity;
        // The dialog callback is given the controller and the tag, so confirming acts on that
        // exact tag.
        Dialogs.showTextDialog(context, context.getString(2131952128), tag.name,
                new TagDialogCallback(4, pickerController, tag, false));
    }

    @Override
    public final Object generatedComponent() {
        // This uses the same double-checked creation as in the reminder screen, so only one
        // manager exists per activity.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return FragmentHelper.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
