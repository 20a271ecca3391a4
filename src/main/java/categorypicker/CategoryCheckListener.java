/*
 * Turns check changes on the category picker's controls into stored preferences. The index given
 * by CategoryPickerFragment selects the branch: indexes 0 and 1 serve a pair of radio buttons that
 * together store a category setting of 1 or 0 under "key_category", and index 2 and any higher
 * index serve two checkboxes stored as booleans under "key_jnc8" and "key_hypotomia". Each branch
 * writes only when the new value differs from the stored one, clears the panel's CategoryFlyweight
 * after a write, and then refreshes the panel.
 */
package categorypicker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import android.content.Context;

import app.filter3.DiagnosisPanel;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

public final class CategoryCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction; 0 is wired to radioB, 1 to radioA, 2 to jnc8No and 3 to jnc8Yes, and
     * any value above 2 takes the default branch.
     */
    public final int index;
    public final CategoryPickerFragment fragment;

    public CategoryCheckListener(CategoryPickerFragment categoryPickerFragment, int i) {
        this.index = i;
        this.fragment = categoryPickerFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.index) {
            case 0:
                DiagnosisPanel diagnosisPanel = this.fragment.binding;
                if (z) {
                    // Checking radioB unchecks radioA, so the two act as one choice; unchecking
                    // radioB does nothing beyond the null check in the else branch.
                    diagnosisPanel.radioA.setChecked(false);
                    CategoryFlyweight categoryFlyweight = diagnosisPanel.settings;
                    Context categoryActivity = diagnosisPanel.context;
                    // getClass only forces a NullPointerException if settings is null; the current
                    // value is read through the static CategoryFlyweight.getCategorySetting.
                    categoryFlyweight.getClass();
                    // Example: stored 0 and radioB checked, so 1 is written with a synchronous
                    // commit, the flyweight is cleared and the panel refreshed; if 1 was already
                    // stored, only the refresh runs.
                    if (CategoryFlyweight.getCategorySetting(categoryActivity) != 1) {
                        SharedPreferences.Editor editorEdit = PreferenceManager.getDefaultSharedPreferences(categoryActivity).edit();
                        editorEdit.putInt("key_category", 1);
                        editorEdit.commit();
                        categoryFlyweight.clear();
                    }
                    diagnosisPanel.refresh();
                } else {
                    diagnosisPanel.getClass();
                }
                break;
            case 1:
                DiagnosisPanel diagnosisPanel2 = this.fragment.binding;
                if (z) {
                    // Mirror of the first branch for radioA: it unchecks radioB and stores 0.
                    diagnosisPanel2.radioB.setChecked(false);
                    CategoryFlyweight categoryFlyweight2 = diagnosisPanel2.settings;
                    Context categoryActivity2 = diagnosisPanel2.context;
                    categoryFlyweight2.getClass();
                    if (CategoryFlyweight.getCategorySetting(categoryActivity2) != 0) {
                        SharedPreferences.Editor editorEdit2 = PreferenceManager.getDefaultSharedPreferences(categoryActivity2).edit();
                        editorEdit2.putInt("key_category", 0);
                        editorEdit2.commit();
                        categoryFlyweight2.clear();
                    }
                    diagnosisPanel2.refresh();
                } else {
                    diagnosisPanel2.getClass();
                }
                break;
            case 2:
                DiagnosisPanel diagnosisPanel3 = this.fragment.binding;
                CategoryFlyweight categoryFlyweight3 = diagnosisPanel3.settings;
                categoryFlyweight3.getClass();
                Context context = diagnosisPanel3.context;
                // An absent key reads as true, so a first uncheck writes false and clears the
                // flyweight, while a first check leaves storage untouched.
                if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_jnc8", true) != z) {
                    SharedPreferences.Editor editorEdit3 = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editorEdit3.putBoolean("key_jnc8", z);
                    editorEdit3.commit();
                    categoryFlyweight3.clear();
                }
                // Unlike the radio branches, refresh runs on both checking and unchecking.
                diagnosisPanel3.refresh();
                break;
            default:
                DiagnosisPanel diagnosisPanel4 = this.fragment.binding;
                CategoryFlyweight categoryFlyweight4 = diagnosisPanel4.settings;
                categoryFlyweight4.getClass();
                Context context2 = diagnosisPanel4.context;
                // Same pattern for jnc8Yes under key_hypotomia, which also reads as true when
                // absent.
                if (PreferenceManager.getDefaultSharedPreferences(context2).getBoolean("key_hypotomia", true) != z) {
                    SharedPreferences.Editor editorEdit4 = PreferenceManager.getDefaultSharedPreferences(context2).edit();
                    editorEdit4.putBoolean("key_hypotomia", z);
                    editorEdit4.commit();
                    categoryFlyweight4.clear();
                }
                diagnosisPanel4.refresh();
                break;
        }
    }
}
