/*
 * Builds a tag picker where the user selects, creates, renames and deletes tags, and reports the
 * selected Tag objects to an InputCallback. a(Context) registers the instance in parent.inputs,
 * and a(Bundle) obtains the TagsViewModel from factory. a(LayoutInflater, ViewGroup) reads that
 * model, so the steps must run in this order, with factory, parent and callback set first. It then
 * wires the picker and the buttons and subscribes to the model's tag list. Every lookup maps a
 * picker item to a Tag by scanning TagsViewModel.tags for a matching id. Changes go through
 * TagsViewModel.data, with results passed to the view model's handler classes.
 */
package com.ralbelix.myheart.input;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.ralbelix.extras.ui.model.Tag;
import com.ralbelix.extras.utils.KeyboardHelper;
import com.ralbelix.extras.utils.TextInputDialog;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.databinding.TagsBinding;

import io.reactivex.h_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import mobi.obsario.view.OnTagEditListener;
import mobi.obsario.view.TagActionListener;
import mobi.obsario.view.TagActionsDialog;
import mobi.obsario.view.TagsPickerView;

public final class TagsInputFragment extends dagger.android.a.b_2 implements ClearableInput {
    /**
     * Used only in a(Bundle) to build the TagsViewModel.
     */
    public TagsModelFactory factory;
    public InputHost parent;
    /**
     * Receives the selected Tag list each time the picker selection changes.
     */
    public InputCallback callback;
    private TagsBinding binding;
    /**
     * Set in a(Bundle); getModel throws if it is read earlier.
     */
    private TagsViewModel model;
    /**
     * Holds the tag-list subscription made when the view is built. Subscriptions started from the
     * dialogs are added to the view model's own disposables instead.
     */
    private final io.reactivex.b.b_2 disposables = new io.reactivex.b.b_2();
    /**
     * Simple class name, "TagsInputFragment", also used by ErrorLogger.
     */
    private static final String logTag = TagsInputFragment.class.getSimpleName();
    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Calls the superclass method, then adds this instance to the host's inputs; throws if parent
     * is unset.
     */
    @Override
    public final void a(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.a(context);
        InputHost inputHost = this.parent;
        if (inputHost == null) {
            Intrinsics.throwUninitializedPropertyAccessException("parent");
        }
        inputHost.inputs.add(this);
    }

    /**
     * ViewModelProviders.of(this, factory).get hands back the existing TagsViewModel for this
     * owner and uses factory only when none exists yet.
     */
    @Override
    public final void a(Bundle bundle) {
        super.a(bundle);
        Fragment fragment = (Fragment) this;
        TagsModelFactory tagsModelFactory = this.factory;
        if (tagsModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }
        ViewModel viewModel = ViewModelProviders.of(fragment, (ViewModelProvider.Factory) tagsModelFactory).get(TagsViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull((Object) viewModel, "ViewModelProviders.of(th\u2026putViewModel::class.java)");
        this.model = (TagsViewModel) viewModel;
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        TagsBinding inflated = TagsBinding.inflate(inflater, container);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflated, "DataTagsBinding.inflate(\u2026flater, container, false)");
        this.binding = inflated;
        TagsBinding tagsBinding = this.binding;
        if (tagsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Tapping a tag in edit mode opens a TagActionsDialog for that item, offering delete and
        // rename.
        tagsBinding.tagsPicker.setOnTagEditListener((OnTagEditListener)new OnTagEditListener() {
            @Override
            public final void onTagEdit(TagsPickerView.Item tag) {
                Intrinsics.checkParameterIsNotNull(tag, "tag");
                Context context = TagsInputFragment.this.l();
                // A null context makes throwNpe raise NullPointerException rather than opening the
                // dialog.
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull((Object) context, "context!!");
                new TagActionsDialog(context, (TagActionListener)new TagActionListener() {
                    @Override
                    public final void onDelete(final TagsPickerView.Item editedTag) {
                        Intrinsics.checkParameterIsNotNull(editedTag, "tag");
                        Context context = TagsInputFragment.this.l();
                        if (context == null) {
                            Intrinsics.throwNpe();
                        }
                        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(context).a(R.string.OK, (DialogInterface.OnClickListener)new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int i) {
                                TagsViewModel tagsViewModel = TagsInputFragment.getModel(TagsInputFragment.this);
                                if (tagsViewModel == null) {
                                    Intrinsics.throwNpe();
                                }
                                // Finds the first Tag whose id equals the tapped item's id. If the
                                // tag is no longer in the list, the loop ends with null and
                                // nothing is deleted.
                                Iterator it = tagsViewModel.tags.iterator();
                                Object next;
                                while (true) {
                                    if (!it.hasNext()) {
                                        next = null;
                                        break;
                                    }
                                    next = it.next();
                                    if (((Tag)next).getId() == editedTag.id) {
                                        break;
                                    }
                                }
                                Tag match = (Tag)next;
                                if (match != null) {
                                    // Deletion success and failure go to OnTagDeleted and
                                    // OnTagDeleteFailed, both built with the matched Tag.
                                    tagsViewModel.disposables.a(tagsViewModel.data.deleteTag(match).b(io.reactivex.f.a_2.a()).a(io.reactivex.f.a_2.a()).a((io.reactivex.c.f) new TagsViewModel.OnTagDeleted(match), (io.reactivex.c.f) new TagsViewModel.OnTagDeleteFailed(match)));
                                }
                            }
                        }).b(R.string.Cancel, (DialogInterface.OnClickListener)null).a(R.string.delete_tag);
                        Context messageContext = TagsInputFragment.this.l();
                        if (messageContext == null) {
                            Intrinsics.throwNpe();
                        }
                        // The name is escaped with TextUtils.htmlEncode before Html.fromHtml
                        // parses the message. A name such as "a<b" therefore shows literally and
                        // does not open a markup tag.
                        builder.b((CharSequence)Html.fromHtml(messageContext.getString(R.string.tag_delete_confirm, TextUtils.htmlEncode(editedTag.name)))).c();
                    }

                    @Override
                    public final void onRename(final TagsPickerView.Item editedTag) {
                        Intrinsics.checkParameterIsNotNull(editedTag, "tag");
                        KeyboardHelper.setVisible(TagsInputFragment.this.u(), true);
                        Context context = TagsInputFragment.this.l();
                        if (context == null) {
                            Intrinsics.throwNpe();
                        }
                        TextInputDialog.show(context, TagsInputFragment.this.a(R.string.tag), editedTag.name, (TextInputDialog.OnTextEnteredListener)new TextInputDialog.OnTextEnteredListener() {
                            @Override
                            public final void onTextEntered(String newName) {
                                KeyboardHelper.setVisible(TagsInputFragment.this.u(), false);
                                TagsViewModel tagsViewModel = TagsInputFragment.getModel(TagsInputFragment.this);
                                Intrinsics.checkExpressionValueIsNotNull((Object)newName, "newName");
                                Intrinsics.checkParameterIsNotNull(editedTag, "tag");
                                // Apart from the null checks, newName is not validated here, so an
                                // empty string is passed on.
                                Intrinsics.checkParameterIsNotNull(newName, "name");
                                Iterator it = tagsViewModel.tags.iterator();
                                Object next;
                                while (true) {
                                    if (!it.hasNext()) {
                                        next = null;
                                        break;
                                    }
                                    next = it.next();
                                    if (((Tag)next).getId() == editedTag.id) {
                                        break;
                                    }
                                }
                                Tag match = (Tag)next;
                                if (match != null) {
                                    // The in-memory Tag is renamed before updateTag runs, so
                                    // model.tags holds the new name while the update is still
                                    // pending.
                                    match.setName(newName);
                                    tagsViewModel.disposables.a(tagsViewModel.data.updateTag(match).b(io.reactivex.f.a_2.a()).a(io.reactivex.f.a_2.a()).a((io.reactivex.c.f) new TagsViewModel.OnTagUpdated(match), (io.reactivex.c.f) new TagsViewModel.OnTagUpdateFailed(match)));
                                }
                            }
                        });
                    }
                }, tag).show();
            }
        });
        TagsBinding tagsBinding2 = this.binding;
        if (tagsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Flips the picker's edit mode and copies the new value into the binding. For example,
        // false becomes true in both places.
        tagsBinding2.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TagsInputFragment.getBinding(TagsInputFragment.this).tagsPicker.setEditMode(!TagsInputFragment.getBinding(TagsInputFragment.this).tagsPicker.getEditMode());
                TagsInputFragment.getBinding(TagsInputFragment.this).setEditMode(Boolean.valueOf(TagsInputFragment.getBinding(TagsInputFragment.this).tagsPicker.getEditMode()));
            }
        });
        TagsBinding tagsBinding3 = this.binding;
        if (tagsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Opens an empty text dialog titled create_tag. The entered text goes to data.createTag,
        // and the result is handled by OnTagCreated or OnTagCreateFailed, both bound to the view
        // model.
        tagsBinding3.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                KeyboardHelper.setVisible(TagsInputFragment.this.u(), true);
                Context context = TagsInputFragment.this.l();
                String title = TagsInputFragment.this.a(R.string.create_tag);
                TextInputDialog.show(context, title, "", (TextInputDialog.OnTextEnteredListener)new TextInputDialog.OnTextEnteredListener() {
                    @Override
                    public final void onTextEntered(String newTag) {
                        KeyboardHelper.setVisible(TagsInputFragment.this.u(), false);
                        TagsViewModel tagsViewModel = TagsInputFragment.getModel(TagsInputFragment.this);
                        Intrinsics.checkExpressionValueIsNotNull((Object)newTag, "tag");
                        Intrinsics.checkParameterIsNotNull(newTag, "tag");
                        tagsViewModel.disposables.a(tagsViewModel.data.createTag(newTag).b(io.reactivex.f.a_2.a()).a(io.reactivex.f.a_2.a()).a((io.reactivex.c.f) new TagsViewModel.OnTagCreated(tagsViewModel), (io.reactivex.c.f) new TagsViewModel.OnTagCreateFailed(tagsViewModel)));
                    }
                });
            }
        });
        TagsBinding tagsBinding4 = this.binding;
        if (tagsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Rebuilds the selected list from the full picker item list, keeping picker order. Items
        // are dropped when unselected or when no Tag has their id. Example: items (3, selected),
        // (5, not), (9, selected, no Tag) give [Tag 3].
        tagsBinding4.tagsPicker.setSelectionListener((TagsPickerView.SelectionListener)new TagsPickerView.SelectionListener() {
            @Override
            public final void onSelectionChanged(List<TagsPickerView.Item> list) {
                Intrinsics.checkParameterIsNotNull(list, "selectedTags");
                ArrayList<Tag> arrayList = new ArrayList<>();
                for (TagsPickerView.Item item : list) {
                    // Scans model.tags once per picker item, so cost grows with items times tags.
                    Iterator it = TagsInputFragment.getModel(TagsInputFragment.this).tags.iterator();
                    Object next;
                    while (true) {
                        if (!it.hasNext()) {
                            next = null;
                            break;
                        }
                        next = it.next();
                        if (((Tag)next).getId() == item.id) {
                            break;
                        }
                    }
                    Tag match = (Tag)next;
                    if (match != null) {
                        if (item.selected) {
                            arrayList.add(match);
                        }
                    }
                }
                InputCallback inputCallback = TagsInputFragment.this.callback;
                if (inputCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("callback");
                }
                inputCallback.onTagsChanged((List)arrayList);
            }
        });
        io.reactivex.b.b_2 compositeDisposable = this.disposables;
        TagsViewModel tagsViewModel = this.model;
        if (tagsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        // Loads all tags from the view model's data source, with OnTagsLoaded and OnTagsLoadFailed
        // chained onto the source.
        h_2 tagsSource = tagsViewModel.data.getAllTags().b(io.reactivex.f.a_2.a()).a(io.reactivex.a.b.a_2.a()).a((io.reactivex.c.f) new TagsViewModel.OnTagsLoaded(tagsViewModel)).a((io.reactivex.c.f) TagsViewModel.OnTagsLoadFailed.INSTANCE);
        // cache() expanded inline
        io.reactivex.d.b.b_2.a(16, "initialCapacity");
        h_2 cachedTags = io.reactivex.e.a_2.a(new io.reactivex.d.e.b.b_2(tagsSource));
        Intrinsics.checkExpressionValueIsNotNull((Object) cachedTags, "data.allTags\n           \u2026\n                .cache()");
        // Each emitted list replaces the picker items, and ErrorLogger logs failures. An item
        // starts selected when its id appears in the KEY_TAGS array. Example: KEY_TAGS [3, 7] with
        // tags 3, 5 and 7 selects 3 and 7 but not 5.
        compositeDisposable.a(cachedTags.a((io.reactivex.c.f) new io.reactivex.c.f() {
            @Override
            public final void accept(Object obj) {
                List list = (List)obj;
                ArrayList<TagsPickerView.Item> arrayList = new ArrayList<>();
                Bundle bundle = TagsInputFragment.this.k();
                // With no Bundle or no KEY_TAGS entry, longArray is null and every item starts
                // unselected.
                long[] longArray = bundle != null ? bundle.getLongArray("KEY_TAGS") : null;
                for (Object tagItem : list) {
                    long id = ((Tag)tagItem).getId();
                    String name = ((Tag)tagItem).getName();
                    Intrinsics.checkExpressionValueIsNotNull((Object)name, "tag.getName()");
                    boolean selected = false;
                    if (longArray != null) {
                        long tagId = ((Tag)tagItem).getId();
                        Intrinsics.checkParameterIsNotNull(longArray, "receiver$0");
                        // Linear search of the id array; indexOf returns -1 when the id is absent.
                        selected = ArraysKt.indexOf(longArray, tagId) >= 0;
                    }
                    arrayList.add(new TagsPickerView.Item(id, name, selected));
                }
                TagsInputFragment.getBinding(TagsInputFragment.this).tagsPicker.setItems((List)arrayList);
            }
        }, (io.reactivex.c.f) ErrorLogger.instance));
        TagsBinding tagsBinding5 = this.binding;
        if (tagsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return tagsBinding5.getRoot();
    }

    /**
     * Runs super.h(), then calls c() on the composite holding the tag-list subscription from view
     * creation.
     */
    @Override
    public final void h() {
        super.h();
        this.disposables.c();
    }

    /**
     * Clears the picker's selection set and every item's selected flag. It then passes the same
     * list back through setItems, so the view receives the updated flags. Finally it sets the
     * binding's edit mode to false. It throws if the view has not been created.
     */
    @Override
    public final void clear() {
        TagsBinding tagsBinding = this.binding;
        if (tagsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TagsPickerView tagsPicker = tagsBinding.tagsPicker;
        tagsPicker.selection.clear();
        Iterator iterator = ((Iterable) tagsPicker.items).iterator();
        while (iterator.hasNext()) {
            ((TagsPickerView.Item) iterator.next()).selected = false;
        }
        tagsPicker.setItems(tagsPicker.items);
        TagsBinding tagsBinding2 = this.binding;
        if (tagsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        tagsBinding2.setEditMode(Boolean.FALSE);
    }

    /**
     * Lets the anonymous listeners read model; throws UninitializedPropertyAccessException before
     * a(Bundle) has run.
     */
    public static final TagsViewModel getModel(TagsInputFragment tagsInputFragment) {
        TagsViewModel tagsViewModel = tagsInputFragment.model;
        if (tagsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        return tagsViewModel;
    }

    /**
     * Lets the listeners read binding; throws before the view has been created.
     */
    public static final TagsBinding getBinding(TagsInputFragment tagsInputFragment) {
        TagsBinding tagsBinding = tagsInputFragment.binding;
        if (tagsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return tagsBinding;
    }

    public static final String getLogTag() {
        return logTag;
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }

        /**
         * Stores the given tags' ids under KEY_TAGS, and the view later uses them to preselect
         * picker items. Example: tags with ids 4 and 8 store [4, 8]. An empty list stores an empty
         * array, so nothing is preselected. With null, no Bundle is built and e() is never called.
         */
        public static TagsInputFragment newInstance(List<? extends Tag> tags) {
            TagsInputFragment tagsInputFragment = new TagsInputFragment();
            if (tags != null) {
                Bundle bundle = new Bundle();
                long[] ids = new long[tags.size()];
                Iterable iterable = tags;
                int i = 0;
                for (Object next : iterable) {
                    int i2 = i + 1;
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    // Copies ids in list order; the index counter only advances, so each slot is
                    // written once.
                    ids[i] = ((Tag)next).getId();
                    i = i2;
                }
                bundle.putLongArray("KEY_TAGS", ids);
                tagsInputFragment.e(bundle);
            }
            return tagsInputFragment;
        }
    }
}
