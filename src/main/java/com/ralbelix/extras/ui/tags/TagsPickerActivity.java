/*
 * Lists tags so the user can check, create, edit and delete them; a subclass supplies storage
 * through getTagsAccess. It reads the edit flag and the tag ids and states from the launching
 * intent's bundle, or from saved state when recreated. List work goes to a TagsMediator, whose
 * storage calls come back to this activity. Closing or pressing back first stores the current tags
 * as the activity result.
 */
package com.ralbelix.extras.ui.tags;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ralbelix.extras.R;
import com.ralbelix.extras.core.actionlist.ActionArrayAdapter;
import com.ralbelix.extras.core.actionlist.ActionListActivity;

import java.util.List;

public abstract class TagsPickerActivity extends ActionListActivity<CheckableTag> {
    public static String TAG = TagsPickerActivity.class.getName();
    public static final String IS_EDIT_ALLOWED = "IS_EDIT_ALLOWED";
    private boolean isEditAllowed;
    private String viewTag;
    private TagsMediator mediator;
    private ActionArrayAdapter<CheckableTag> adapter;
    protected OnTagsSetListener onTagsSetListener;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // With no saved state the intent must carry TAGS_BUNDLE, since initLayout reads from that
        // bundle directly.
        initLayout(state == null ? getIntent().getBundleExtra(TagsView.TAGS_BUNDLE) : state);
        this.viewTag = getIntent().getStringExtra(TagsView.TAGS_VIEW);
    }

    @Override
    protected View.OnClickListener getOnCloseListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mediator.accept(TagsPickerActivity.this, viewTag);
                TagsPickerActivity.this.finish();
            }
        };
    }

    @Override
    public void onBackPressed() {
        mediator.accept(TagsPickerActivity.this, viewTag);
        // accept runs before super because the default back handling finishes the activity.
        super.onBackPressed();
    }

    private void initLayout(Bundle state) {
        this.mediator = new TagsMediator(this, this.getAdapter()) {
            @Override
            protected ITagAccess getTagAccess() {
                return TagsPickerActivity.this.getTagsAccess();
            }
        };

        ListView tagsList = (ListView) findViewById(R.id.action_list);
        mediator.registerTagsList(tagsList);
        isEditAllowed = state.getBoolean(TagsView.EDIT_ALLOWED);
        List<CheckableTag> tag = TagsView.extractTags(state, getTagsAccess());
        // The list was registered above; this call attaches the adapter to it.
        mediator.setupList(tag, isEditAllowed);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(TagsView.EDIT_ALLOWED, isEditAllowed);
        // Saves the current check marks so a recreated picker shows them.
        TagsView.insertTags(outState, mediator.getTags());

        super.onSaveInstanceState(outState);
    }

    public abstract ITagAccess getTagsAccess() ;

    @Override
    protected void onCreateItem() {
        mediator.createTag();
    }

    @Override
    public void onItemDelete(CheckableTag item) {
        mediator.deleteTag(item);

    }

    @Override
    public void onItemEdit(CheckableTag item) {
        mediator.editTag(item);
    }

    @Override
    protected ActionArrayAdapter<CheckableTag> getAdapter() {
        if (adapter == null) {
            // Created once and reused. This activity is the adapter's listener, so edit and delete
            // on a row reach onItemEdit and onItemDelete and then the mediator.
            adapter = new ArrayAdapterTags(this, R.layout.action_list_item, this);
        }
        return adapter;
    }

    @Override
    protected String getListTitle() {
        return getString(R.string.tags);
    }

}
