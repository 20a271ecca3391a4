/*
 * Compound view that shows the names of the checked tags and has a button that opens a picker
 * activity for result. Tags pass between activities and through saved state as two parallel
 * arrays, ids and checked flags, written by insertTags and read by extractTags, which looks each
 * id up through the ITagAccess a subclass supplies. The view's tag goes with the request so the
 * result can be matched to this view. The layout children are found in onFinishInflate, so setTags
 * and clearTags need that to have run first.
 */
package com.ralbelix.extras.ui.tags;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelix.extras.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class TagsView extends FrameLayout implements OnTagsSetListener {
    private String TAG = TagsView.class.getName();

    private static final String DEFAULT_TAG = "DEFAULT TAG";
    public static final int TAGS_SET = 0x00;
    public static final String TAGS_VIEW = "tags_view";
    public static final String TAGS_BUNDLE = "tags_bundle";
    public static final String TAGS_ID = "tags_id";
    public static final String TAGS_STATE = "tags_state";
    public static final String EDIT_ALLOWED = "EDIT_ALLOWED";
    public static final int REQUEST_ID = 8765;

    private static final String STATE = "state";
    private boolean isEditAllowed;

    protected List<CheckableTag> tags;
    LinearLayout tagsLayout;
    Button callTagsButton;

    public TagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.tags, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.TagsView);

        // Edit permission defaults to true when the XML attribute is absent.
        isEditAllowed = typedArray.getBoolean(R.styleable.TagsView_isTagsEditAllowed, true);
        typedArray.recycle();
        // The view's tag also serves as this view's identifier in picker requests and results.
        setTag(DEFAULT_TAG);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tagsLayout = (LinearLayout) findViewById(R.id.tagsLayout);
        callTagsButton = (Button) findViewById(R.id.buttonTags);
        if (callTagsButton != null) {
            callTagsButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent tagsPicker = new Intent(getContext(), getTagsPickerActivity());
                    tagsPicker.putExtra(EDIT_ALLOWED, isEditAllowed);

                    Bundle bundle = new Bundle();
                    // the picker reads the edit flag from this bundle
                    bundle.putBoolean(EDIT_ALLOWED, isEditAllowed);
                    insertTags(bundle, tags);
                    tagsPicker.putExtra(TAGS_BUNDLE, bundle);
                    tagsPicker.putExtra(TAGS_VIEW, (String) getTag());

                    try {
                        ((Activity) (getContext())).startActivityForResult(tagsPicker, REQUEST_ID);
                    } catch (ClassCastException e) {
                        // The view must sit in an Activity context to start the picker; otherwise
                        // the cast failure is rethrown with this message.
                        throw new ClassCastException("View must be in Activity context, " + e);
                    }

                }
            });
            if (tags != null) {
                // Draws any tags already held when inflation finishes.
                updateState();
            }
        }
    }

    private void updateState() {
        if (getTags() != null) {
            clearLayout();

            // One text item per checked tag, in list order: for [a checked, b unchecked, c
            // checked] the row shows a and c.
            for (CheckableTag tag : getTags()) {
                if (tag.isChecked()) {
                    View tvView = inflate(getContext(), R.layout.tag_item_tv, null);
                    TextView tv = (TextView) tvView.findViewById(R.id.tag_item_tv_tv);
                    tv.setText(tag.getName());
                    tagsLayout.addView(tvView);
                }
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable;

        // An empty non-null list saves only the parent state. A null or non-empty list goes into a
        // Bundle, with the parent state under STATE.
        if (tags != null && tags.size() == 0) {
            parcelable = super.onSaveInstanceState();
        } else {
            parcelable = new Bundle();
            insertTags((Bundle) parcelable, tags);
            ((Bundle) parcelable).putParcelable(STATE, super.onSaveInstanceState());
        }

        return parcelable;
    }

    public static void insertTags(Bundle bundle, List<CheckableTag> tags) {
        if (tags != null) {
            // Index i in both arrays describes the same tag: ids 4 (checked) and 9 (unchecked)
            // give ids {4, 9} and states {true, false}. A null list writes nothing.
            long[] tagsIds = new long[tags.size()];
            boolean[] tagsState = new boolean[tags.size()];

            int counter = 0;
            for (CheckableTag tag : tags) {
                tagsState[counter] = tag.isChecked();
                tagsIds[counter++] = tag.getId();
            }
            bundle.putLongArray(TAGS_ID, tagsIds);
            bundle.putBooleanArray(TAGS_STATE, tagsState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // A Bundle from onSaveInstanceState holds the parent state under STATE, which is
            // unwrapped after the tags are restored.
            tags = extractTags(bundle, getTagAccess());
            updateState();
            super.onRestoreInstanceState(bundle.getParcelable(STATE));
        } else {
            super.onRestoreInstanceState(state);
        }

    }


    public static List<CheckableTag> extractTags(Bundle bundle, ITagAccess tagAccess) {
        // Returns null when the ids are missing or empty, and otherwise a list that may be empty.
        List<CheckableTag> tags = null;
        long[] idsArray = bundle.getLongArray(TAGS_ID);

        boolean[] stateArray = bundle.getBooleanArray(TAGS_STATE);

        if (idsArray != null && idsArray.length > 0) {
            tags = new ArrayList<CheckableTag>();
            for (int i = 0; i < idsArray.length; i++) {
                // Ids that storage no longer finds are skipped, but each state is still read at
                // the same index, so flags stay matched to their ids; the state array must be at
                // least as long as the id array.
                Tag tag = tagAccess.getTag(idsArray[i]);
                if (tag != null) {
                    tags.add(new CheckableTag(tag, stateArray[i]));
                }
            }
        }
        return tags;
    }

    public void setTags(List<CheckableTag> tags) {
        // Keeps the caller's list itself, not a copy, so later changes to it show on the next
        // redraw.
        this.tags = tags;
        updateState();
    }

    public List<CheckableTag> getTags() {
        return tags;
    }

    public interface ITagsReceiver {
        public void onTagsReceive(List<CheckableTag> tags, String viewTag);
    }

    public interface ITagsBroadcaster {
        public void registerTagsReceiver(ITagsReceiver receiver);

        public void unregisterTagsReceiver(ITagsReceiver receiver);
    }

    public void clearTags() {
        if (tags != null) {
            for (CheckableTag tag : tags) {
                // Unchecks the held tag objects themselves, then empties the drawn row.
                tag.setChecked(false);
            }
        }
        clearLayout();
    }

    private void clearLayout() {
        tagsLayout.removeAllViews();
    }

    public abstract Class<?> getTagsPickerActivity();

    public abstract ITagAccess getTagAccess();

    @Override
    public void onTagsSet(Set<CheckableTag> tagsFromDialog) {
        for (CheckableTag tag : tagsFromDialog) {
            // An incoming tag equal to a held one (equality includes the checked state) replaces
            // it and moves to the end; others are appended. tags must be non-null.
            if (tags.contains(tag)) {
                tags.remove(tag);
            }
            tags.add(tag);
        }
        updateState();
    }
}
