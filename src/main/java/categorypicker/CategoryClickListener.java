/*
 * Expands a collapsed detail section of the category picker when its button is clicked. The action
 * code set in CategoryPickerFragment picks the button to hide and the group to show and animate: 0
 * serves jnc8Button, 1 buttonA and 2 buttonB. Code 3, wired to buttonC, and any higher code leave
 * the change to DiagnosisPanel.updateVisibility.
 */
package categorypicker;

import android.view.View;
import android.view.animation.AnimationUtils;

import app.filter3.DiagnosisPanel;

public final class CategoryClickListener implements View.OnClickListener {
    public final int action;
    public final CategoryPickerFragment fragment;

    public CategoryClickListener(CategoryPickerFragment categoryPickerFragment, int i) {
        this.action = i;
        this.fragment = categoryPickerFragment;
    }

    @Override
    public final void onClick(View view) {
        CategoryPickerFragment categoryPickerFragment;
        categoryPickerFragment = this.fragment;
        switch (this.action) {
            case 0:
                DiagnosisPanel diagnosisPanel = categoryPickerFragment.binding;
                // 8 is View.GONE and 0 is View.VISIBLE, so the button leaves the layout and the
                // group takes its place before the animation, loaded with the panel's context,
                // starts.
                diagnosisPanel.jnc8Button.setVisibility(8);
                diagnosisPanel.jnc8Group.setVisibility(0);
                diagnosisPanel.jnc8Group.startAnimation(AnimationUtils.loadAnimation(diagnosisPanel.context, 2130771999));
                break;
            case 1:
                DiagnosisPanel diagnosisPanel2 = categoryPickerFragment.binding;
                diagnosisPanel2.buttonA.setVisibility(8);
                diagnosisPanel2.groupA.setVisibility(0);
                diagnosisPanel2.groupA.startAnimation(AnimationUtils.loadAnimation(diagnosisPanel2.context, 2130771999));
                break;
            case 2:
                DiagnosisPanel diagnosisPanel3 = categoryPickerFragment.binding;
                diagnosisPanel3.buttonB.setVisibility(8);
                diagnosisPanel3.groupB.setVisibility(0);
                diagnosisPanel3.groupB.startAnimation(AnimationUtils.loadAnimation(diagnosisPanel3.context, 2130771999));
                break;
            default:
                // No inline expansion happens for this code; only the panel's updateVisibility
                // runs.
                categoryPickerFragment.binding.updateVisibility();
                break;
        }
    }
}
