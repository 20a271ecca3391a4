/*
 * Runs a tag list screen. It holds the adapter contents, asks the user for names through string
 * dialogs, writes changes through the ITagAccess that a subclass supplies, and packs the final
 * tags into an activity result. Call registerTagsList before setupList, because setupList attaches
 * the adapter to that ListView.
 */
package com.ralbelix.extras.ui.tags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ralbelix.extras.activities.UniversalActionBarActivity;
import com.ralbelix.extras.core.actionlist.ActionArrayAdapter;
import com.ralbelix.extras.utils.DialogHelpers;

import java.util.ArrayList;
import java.util.List;

public abstract class TagsMediator {
    private ActionArrayAdapter<CheckableTag> listAdapter;
    protected abstract ITagAccess getTagAccess();

    UniversalActionBarActivity activity;
    private ListView tagsList;

    public TagsMediator(UniversalActionBarActivity actionBarFragmentActivity, ActionArrayAdapter<CheckableTag> listAdapter) {
        this.activity = actionBarFragmentActivity;
        this.listAdapter = listAdapter;
    }

    public void registerTagsList(View tagsList) {
        this.tagsList = (ListView) tagsList;
    }

    public void accept(Activity activity, String viewTag) {
        List<CheckableTag> tags = getTags();
        Intent data = new Intent();
        // viewTag names the TagsView that launched the picker and goes back unchanged. This method
        // only sets the result; the caller finishes the activity.
        data.putExtra(TagsView.TAGS_VIEW, viewTag);

        Bundle bundle = new Bundle();
        TagsView.insertTags(bundle, tags);

        data.putExtra(TagsView.TAGS_BUNDLE, bundle);
        activity.setResult(Activity.RESULT_OK, data);
    }

    public List<CheckableTag> getTags() {
        List<CheckableTag> tags = new ArrayList<CheckableTag>();
        // Copies the adapter's current order, which is sorted by Tag.getComparator after setup and
        // after each creation.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            tags.add(listAdapter.getItem(i));
        }
        return tags;
    }

    public void createTag() {
        DialogHelpers.getStringDialog(activity, "", new DialogHelpers.OnStringGetComplete() {
            @Override
            public void onComplete(String string) {

                // A name already in the list (exact, case-sensitive match) is dropped before
                // anything is stored.
                for (int i = 0; i < listAdapter.getCount(); i++) {
                    CheckableTag tag = listAdapter.getItem(i);
                    if (tag.getName().equals(string)) {
                        return;
                    }
                }

                Tag newTag = getTagAccess().createTag(string);
                // A second check against the tag that storage returned, this time by equals rather
                // than by name.
                for (int i = 0; i < listAdapter.getCount(); i++) {
                    Tag tag = listAdapter.getItem(i);
                    if (tag.equals(newTag)) {
                        return;
                    }
                }
                // A new tag starts unchecked; sorting again keeps the list in comparator order.
                listAdapter.add(new CheckableTag(newTag));
                listAdapter.sort(Tag.getComparator());
                listAdapter.notifyDataSetChanged();
            }

        });
    }

    public void setupList(List<CheckableTag> tags, boolean isEditAllowed) {
        listAdapter.setEditAllowed(isEditAllowed);
        // Null input adds nothing; items are added to whatever the adapter already holds.
        if (tags != null) {
            for (CheckableTag tag : tags) {
                listAdapter.add(tag);
            }
        }
        listAdapter.sort(Tag.getComparator());
        tagsList.setAdapter(listAdapter);
    }

    protected void editTag(final Tag tag) {
        DialogHelpers.getStringDialog(activity, tag.getName(), new DialogHelpers.OnStringGetComplete() {
            @Override
            public void onComplete(String string) {
                // Renames the object in place (for a CheckableTag, the wrapped tag), then updates
                // storage and redraws the rows.
                tag.setName(string);
                getTagAccess().updateTag(tag);
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    public void deleteTag(Tag tag) {
        getTagAccess().deleteTag(tag);
        // The cast means callers must pass a CheckableTag, as the picker's delete path does.
        listAdapter.remove((CheckableTag) tag);
        listAdapter.notifyDataSetChanged();
    }

    public void clearSelection(Tag selectedTag) {
        // The argument is not used; the call goes to the adapter's clearSelection.
        listAdapter.clearSelection();
    }
}
