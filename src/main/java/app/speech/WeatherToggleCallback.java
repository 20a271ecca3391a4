/*
 * Serves a VerticalInputFragment both as a tag listener and as a Boolean activity-result callback.
 * Entered tag text always becomes a CreateTagEvent for the view model, whatever switching_field
 * is. For a permission result it sets the visibility of the binding's summaryText view. With
 * switching_field 0 it also sends NoArgEvent.FIRST on a grant or shows a dialog on a refusal.
 */
package app.speech;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;

import app.databinding.VerticalDataBindingBase;
import app.dialog.TagListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives entered tag text and the results of the location permission requests for the fragment.
 */
public final class WeatherToggleCallback implements TagListener, ActivityResultCallback<Boolean> {
    public final int switching_field;
    public final VerticalInputFragment owner;

    /**
     * switching_field only affects onActivityResult: 0 adds the follow-up event or dialog, and
     * other values only toggle visibility.
     */
    public WeatherToggleCallback(VerticalInputFragment owner, int switching_field) {
        this.switching_field = switching_field;
        this.owner = owner;
    }

    @Override
    public final void onTagEntered(String str) {
        VerticalInputFragment verticalInputFragment = this.owner;
        Intrinsics.checkNotNullParameter(verticalInputFragment, "this$0");
        VerticalDataViewModel viewModel = verticalInputFragment.getViewModel();
        // A null tag text throws here and no event is sent.
        Intrinsics.checkNotNull(str);
        viewModel.handleAction(new CreateTagEvent(str));
    }

    @Override
    public final void onActivityResult(Boolean obj) {
        // A granted permission hides weatherToggle (GONE). A refused one shows it.
        boolean booleanValue = obj.booleanValue();
        switch (this.switching_field) {
            case 0:
                VerticalInputFragment verticalInputFragment = this.owner;
                Intrinsics.checkNotNullParameter(verticalInputFragment, "this$0");
                // binding must be set by the fragment before a result arrives; if it is null, the
                // code falls through to throwUninitializedPropertyAccessException.
                VerticalDataBindingBase verticalDataBindingBase = verticalInputFragment.binding;
                if (verticalDataBindingBase != null) {
                    View view = verticalDataBindingBase.summaryText;
                    Intrinsics.checkNotNullExpressionValue(view, "weatherToggle");
                    view.setVisibility(!booleanValue ? 0 : 8);
                    if (booleanValue) {
                        // Returns right after a grant, so the dialog below is shown only on a
                        // refusal.
                        verticalInputFragment.getViewModel().handleAction(NoArgEvent.FIRST);
                        return;
                    }
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(verticalInputFragment.requireContext());
                    // The dialog's only button goes to DialogClickHandler with code 3; there is no
                    // negative button.
                    builder.setPositiveButton(2131951617, new DialogClickHandler(verticalInputFragment, 3));
                    builder.setTitle(2131952544);
                    builder.setMessage(2131952550);
                    builder.show();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                // Other switching_field values, such as the 2 used by MenuItemClickListener, only
                // update the view's visibility.
                VerticalInputFragment verticalInputFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(verticalInputFragment2, "this$0");
                VerticalDataBindingBase verticalDataBindingBase2 = verticalInputFragment2.binding;
                if (verticalDataBindingBase2 != null) {
                    View view2 = verticalDataBindingBase2.summaryText;
                    Intrinsics.checkNotNullExpressionValue(view2, "weatherToggle");
                    view2.setVisibility(!booleanValue ? 0 : 8);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
