/*
 * Long-press handler with two modes chosen by the constructor. Built from an ItemListAdapter (kind
 * 0), it resolves a themed dialog context, padding and a rounded background and loads two strings,
 * then returns without showing anything. Built from an ItemHolder (kind 1), it shows a two-label
 * dialog whose choices go to ItemActionClickListener. Both paths return true, which consumes the
 * long press.
 */
package app.view;

import L5.J2_2;

import host.HostActivity;

import ads.client.IntelligencePagerBinding;

import items.ItemHolder;

import t6.m;

import app.measurements.ui.ItemActionClickListener;
import actions.ItemActions;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final Object target;

    public LongClickListener(ItemListAdapter adapter, int position) {
        this.kind = 0;
        this.target = adapter;
    }

    public LongClickListener(ItemHolder holder) {
        this.kind = 1;
        this.target = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (kind) {
            case 0:
                // Prepares a themed dialog context and background; no dialog is shown
                ItemListAdapter adapter = (ItemListAdapter) target;
                Context context = adapter.getContext();
                TypedValue typedValue = J2_2.f(context, 2130969392);
                // A zero theme value means no overlay, so materialContext stays unwrapped.
                int i = typedValue == null ? 0 : typedValue.data;
                Context materialContext = F6.a_2.a(context, null, 2130968627, 2132017485);
                if (i != 0) {
                    materialContext = new o.c_2(materialContext, i);
                }
                TypedValue value = J2_2.f(context, 2130969392);
                int themeId = value == null ? 0 : value.data;
                // The same attribute is resolved again as themeId and passed through k.g_2.h to
                // pick the theme of the final ContextThemeWrapper.
                Context themedContext = new ContextThemeWrapper(materialContext, k.g_2.h(materialContext, themeId));
                LayoutInflater inflater = (LayoutInflater) themedContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Resources.Theme theme = themedContext.getTheme();
                int[] attrs = c6.a_2.o;
                int[] emptyArr = new int[0];
                m.a(themedContext, null, 2130968627, 2132017485);
                m.b(themedContext, null, attrs, 2130968627, 2132017485, emptyArr);
                TypedArray a = themedContext.obtainStyledAttributes(null, attrs, 2130968627, 2132017485);
                // Each padding side falls back to a dimension resource when the styled attribute
                // is absent; indexes 0 to 3 map to bottom, end, start and top.
                int start = a.getDimensionPixelSize(2, themedContext.getResources().getDimensionPixelSize(2131165784));
                int top = a.getDimensionPixelSize(3, themedContext.getResources().getDimensionPixelSize(2131165785));
                int end = a.getDimensionPixelSize(1, themedContext.getResources().getDimensionPixelSize(2131165783));
                int bottom = a.getDimensionPixelSize(0, themedContext.getResources().getDimensionPixelSize(2131165782));
                a.recycle();
                // Under right-to-left layout start and end swap, so start 16 and end 24 become
                // start 24 and end 16.
                if (themedContext.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    int swap = end;
                    end = start;
                    start = swap;
                }
                new Rect(start, top, end, bottom);
                TypedValue bgColor = J2_2.h(2130968896, themedContext, p6.b_2.class.getCanonicalName());
                // The fallback fill color uses the attribute's resourceId through k1.b_2.a when it
                // is non-zero, and the attribute's inline data otherwise.
                i = 0 != bgColor.resourceId ? k1.b_2.a(themedContext, bgColor.resourceId) : bgColor.data;
                TypedArray ta = themedContext.obtainStyledAttributes(null, attrs, 2130968627, 2132017485);
                // Index 4 of the styled attributes overrides that fallback when present.
                int fillColor = ta.getColor(4, i);
                ta.recycle();
                z6.g_2 background = new z6.g_2(themedContext, null, 2130968627, 2132017485);
                background.k(themedContext);
                background.n(ColorStateList.valueOf(fillColor));
                // dialogCornerRadius is read only on API 28 and up, and is applied to all four
                // corners only when it resolves to a non-negative dimension; otherwise the default
                // shape stays.
                if (Build.VERSION.SDK_INT >= 28) {
                    TypedValue corner = new TypedValue();
                    theme.resolveAttribute(android.R.attr.dialogCornerRadius, corner, true);
                    float dimension = corner.getDimension(themedContext.getResources().getDisplayMetrics());
                    if ((corner.type == TypedValue.TYPE_DIMENSION) && (dimension >= 0)) {
                        C7.B_2 shape = background.q.a.e();
                        shape.f = new z6.a_2(dimension);
                        shape.g = new z6.a_2(dimension);
                        shape.h = new z6.a_2(dimension);
                        shape.i = new z6.a_2(dimension);
                        background.setShapeAppearanceModel(shape.c());
                    }
                }
                // These are the same two string resources that serve as labels in the ItemHolder
                // branch.
                String edit = adapter.getContext().getString(2131951879);
                String delete = adapter.getContext().getString(2131951827);
                return true;
            default:
                ItemHolder holder = (ItemHolder) target;
                // Skipped when the holder has no itemActions or b() yields -1, yet the long press
                // is still consumed.
                if (holder.itemActions != null) {
                    int pos = holder.b();
                    if (pos != -1) {
                        String[] labels = new String[2];
                        ItemActions actions = holder.itemActions;
                        IntelligencePagerBinding binding = (IntelligencePagerBinding) actions.binding;
                        p6.b_2 builder = new p6.b_2((HostActivity) binding.activity);
                        labels[0] = ((HostActivity) binding.activity).getString(2131951879);
                        labels[1] = ((HostActivity) binding.activity).getString(2131951827);
                        // The listener receives the binding and the index captured now, not a
                        // value read again when a label is chosen.
                        ItemActionClickListener listener = new ItemActionClickListener(binding, pos);
                        // Labels and listener are placed in the builder's L params before n() is
                        // called and its result is shown.
                        k.d_2 params = (k.d_2) builder.L;
                        params.o = labels;
                        params.q = listener;
                        builder.n().show();
                    }

                }

        }
        return true;
    }
}
