/*
 * Supplies five entry pages by position, building a new page on each call and handing it a Bundle
 * of values to prefill. Positions 0 to 3 give pressure, description, tags and weight, and every
 * other position gives oxygen.
 */
package app.input;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import app.measurement.Measurement;

/**
 * The five pages of the compact entry form: pressure, description, tags, weight and oxygen. When
 * an existing measurement is edited, each page gets its stored values as arguments; a new entry
 * (null measurement) gives pages without arguments.
 */
public final class InputPagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    public final Measurement measurement;
    /** Ids of the measurement's tags. */
    public final List tags;

    public InputPagerAdapter(Context context, FragmentManager fragmentManager, Measurement measurement, List tags) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed and the
        // others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.measurement = measurement;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment page;
        Bundle args = new Bundle();
        switch (position) {
            case 0:
                page = new PressureInputFragment();
                if (measurement != null) {
                    args.putInt("KEY_SYS", measurement.systolic);
                    args.putInt("KEY_DIA", measurement.diastolic);
                    args.putInt("KEY_PUL", measurement.pulse);
                }
                break;
            case 1:
                page = new DescriptionFragment();
                if (measurement != null) {
                    args.putString("KEY_DESCRIPTION", measurement.description);
                }
                break;
            case 2:
                page = new TagsInputFragment();
                // Tags depend on the list, not on the measurement, so a new entry can still start
                // with tags. Each element must be a Number. For example, tags [3, 7] give KEY_TAGS
                // {3L, 7L}.
                if (tags != null) {
                    long[] ids = new long[tags.size()];
                    for (int i = 0; i < ids.length; i++) {
                        ids[i] = ((Number) tags.get(i)).longValue();
                    }
                    args.putLongArray("KEY_TAGS", ids);
                }
                break;
            case 3:
                page = new WeightFragment();
                if (measurement != null) {
                    args.putFloat("KEY_WEIGHT", measurement.weight);
                }
                break;
            // Covers position 4 and any position out of range.
            default:
                page = new OxygenFragment();
                if (measurement != null) {
                    args.putInt("KEY_OXYGEN", measurement.oxygenSaturation);
                }
                break;
        }
        // Arguments are attached only when something was put. A null measurement with null tags
        // gives a page with no arguments. An empty tag list still puts an empty long array, so the
        // tags page does get arguments then.
        if (!args.isEmpty()) {
            page.setArguments(args);
        }
        return page;
    }
}
