package app.backup;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import kotlin.jvm.internal.Intrinsics;

import app.input.WeightFragment;
import app.input.WeightViewModel;

import app.speech.VerticalInputFragment;
import app.speech.OnAlwaysAddWeightChanged;

import tags.Tag;
import tags.TagListener;

// cut: waits for chips.ChipDelegate, chipgroup.ChipPresenter and callbacks.Continuation (missing; this case is Material's own chip-group check logic, served by the library); restore when they are joined
// import callbacks.Continuation;

import app.home.TranslationViewHolder;

// cut: waits for chips.ChipDelegate, chipgroup.ChipPresenter and callbacks.Continuation (missing; this case is Material's own chip-group check logic, served by the library); restore when they are joined
// import chips.ChipDelegate;
// import chipgroup.ChipPresenter;

import java.util.ArrayList;

import mobi.obsario.translation.Translator;
import mobi.obsario.view.TagsPickerView;

/** Checked-change listener shared by several screens; {@code caseId} selects the handler. */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses which screen's handler onCheckedChanged runs; values with no case of their own fall
     * through to the translation handler.
     */
    public final int caseId;
    /**
     * The object behind the handler, cast to a different type in each case, so it must match
     * caseId or the cast throws.
     */
    public final Object owner1;

    public CheckedChangeDispatcher(int i, Object obj) {
        this.caseId = i;
        this.owner1 = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Stays null when no tag matches the button's text, and then no listener is notified.
        Object next = null;
        switch (this.caseId) {
            case 0:
                BackupSetupFragment backupSetupFragment = (BackupSetupFragment) this.owner1;
                Intrinsics.checkNotNullParameter(backupSetupFragment, "this$0");
                BackupLauncher.launch(backupSetupFragment.getContext(), z);
                break;
            case 1:
                TagsPickerView tagsPickerView = (TagsPickerView) this.owner1;
                int defaultFlags = TagsPickerView.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(tagsPickerView, "this$0");
                for (Object item : tagsPickerView.getItems()) {
                    // Tags are matched by name against the button label, so two tags with the same
                    // name resolve to the first one in the list.
                    if (Intrinsics.areEqual(((Tag) item).name, compoundButton.getText())) {
                        next = item;
                        break;
                    }
                }
                Tag tag = (Tag) next;
                if (tag != null) {
                    // Listeners get a new Tag carrying the new checked state rather than the
                    // stored item.
                    Tag tagCopy = new Tag(tag.id, tag.name, z);
                    ArrayList<TagListener> arrayList = (ArrayList<TagListener>) tagsPickerView.getTagList();
                    for (TagListener tagListener : arrayList) {
                        tagListener.onTagChanged(tagCopy);
                    }
                }
                break;
            case 2:
                WeightFragment weightFragment = (WeightFragment) this.owner1;
                Intrinsics.checkNotNullParameter(weightFragment, "this$0");
                WeightViewModel weightViewModel = weightFragment.model;
                // The view model is read before the fragment sets it up, so a change arriving too
                // early throws instead of writing the preference.
                if (weightViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
                // The toggle is persisted in both directions, but the live value is pushed only
                // when it turns on.
                weightViewModel.getPreferences().edit().putBoolean(weightViewModel.getWeightToggleKey(), z).apply();
                if (z) {
                    WeightViewModel weightViewModel2 = weightFragment.model;
                    if (weightViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("model");
                        throw null;
                    }
                    weightViewModel2.getWeightToggleLiveData().setValue(true);
                }
                // Runs whether the toggle turned on or off, so the weight is recomputed from the
                // pickers each time.
                weightFragment.updateWeightFromPickers();
                break;
            case 3:
                VerticalInputFragment verticalInputFragment = (VerticalInputFragment) this.owner1;
                Intrinsics.checkNotNullParameter(verticalInputFragment, "this$0");
                verticalInputFragment.getViewModel().handleAction(new OnAlwaysAddWeightChanged(z));
                break;
            case 4:
                // cut: waits for chips.ChipDelegate, chipgroup.ChipPresenter and callbacks.Continuation (missing; this case is Material's own chip-group check logic, served by the library); restore when they are joined
                // Chip chip = (Chip) this.owner1;
                // ChipDelegate chipDelegate = chip.S;
                // if (chipDelegate != null) {
                //     ChipPresenter chipPresenter = (ChipPresenter) ((Continuation) chipDelegate).owner;
                //     // A refresh happens only when select or deselect returns true.
                //     if (z ? chipPresenter.select(chip) : chipPresenter.deselect(chip, chipPresenter.owner)) {
                //         chipPresenter.refresh();
                //     }
                // }
                // // The chip's own listener is called after the group logic, so it sees the
                // // selection already updated.
                // CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.R;
                // if (onCheckedChangeListener != null) {
                //     onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                // }
                break;
            default:
                TranslationViewHolder translationViewHolder = (TranslationViewHolder) this.owner1;
                Intrinsics.checkNotNullParameter(translationViewHolder, "this$0");
                Translator translator = Translator.INSTANCE;
                // The checked state is ignored unless the translator is ready, so the switch can
                // differ from the translator's real state.
                if (Intrinsics.areEqual(translator.getState(), Translator.State.Ready.INSTANCE)) {
                    translator.setEnabled(translationViewHolder.itemView.getContext(), z);
                }
                break;
        }
    }
}
