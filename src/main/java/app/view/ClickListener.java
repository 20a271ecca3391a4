/*
 * Click handler that dispatches on kind to one of ten behaviours and casts target to the type that
 * case expects. kind 0 toggles a CheckableItem; other kinds start ItemInfoActivity for a
 * measurement, switch a picker mode, cancel or close dialogs and screens, route dialog button
 * messages, notify a value listener or collapse a toolbar action view. A target whose type does
 * not fit the kind fails with ClassCastException on click.
 */
package app.view;

import listeners.OnValueChangedListener;

import host.HostActivity;

import ads.client.IntelligencePagerBinding;

import items.ItemHolder;
import items.MeasurementAdapter;

import app.measurement.Measurement;

import overlay.OverlayController;

import screens.ScreenCloser;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.m;
import com.ralbelix.myheart.ItemInfoActivity;

import q.Q0_2;

public final class ClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * kind and target must agree, because onClick casts target by kind; ItemListAdapter passes
     * kind 0 with a CheckableItem.
     */
    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((CheckableItem) target).toggle();
                break;
            case 1:
                ((Preference) target).s(v);
                break;
            case 2:
                // Does nothing when the holder has no click listener or b() yields -1; otherwise
                // the Measurement that the adapter's k returns for that index goes to
                // ItemInfoActivity under the ITEM_ID extra.
                ItemHolder holder = (ItemHolder) target;
                if (holder.clickListener != null) {
                    int pos = holder.b();
                    if (pos != -1) {
                        IntelligencePagerBinding binding = (IntelligencePagerBinding) holder.clickListener.binding;
                        MeasurementAdapter adapter = (MeasurementAdapter) ((RecyclerView) binding.recyclerView).getAdapter();
                        Measurement item = (Measurement) adapter.k(pos);
                        Context context = (HostActivity) binding.activity;
                        Intent intent = new Intent(context, ItemInfoActivity.class);
                        intent.putExtra("ITEM_ID", item);
                        context.startActivity(intent);
                    }
                }
                break;
            case 3:
                OverlayController controller = (OverlayController) target;
                // state is set to 2 before finish(), so the controller already holds it when the
                // activity starts shutting down.
                controller.state = 2;
                controller.activity.finish();
                break;
            case 4:
                m picker = (m) target;
                // Calls u0(1) when O0 is 2 and u0(2) when O0 is 1; any other value leaves the
                // picker untouched.
                int i = picker.O0;
                if (i == 2) {
                    picker.u0(1);
                } else if (i == 1) {
                    picker.u0(2);
                }
                break;
            case 5:
                i6.f_2 dialog = (i6.f_2) target;
                if (dialog.S && dialog.isShowing()) {
                    // windowCloseOnTouchOutside is read only once, defaulting to true, cached in T
                    // with U marking it read; the dialog is cancelled only when S is set, it is
                    // showing and T is true.
                    if (!dialog.U) {
                        TypedArray a = dialog.getContext().obtainStyledAttributes(new int[] {android.R.attr.windowCloseOnTouchOutside});
                        dialog.T = a.getBoolean(0, true);
                        a.recycle();
                        dialog.U = true;
                    }
                    if (dialog.T) {
                        dialog.cancel();
                    }
                }
                break;
            case 6:
                k.f_2 buttons = (k.f_2) target;
                Message m = null;
                // Only the first matching view that has a stored message fires, and Message.obtain
                // sends a copy, so the stored message stays usable for later clicks.
                if ((v == buttons.k) && (buttons.m != null)) {
                    m = Message.obtain(buttons.m);
                } else if ((v == buttons.o) && (buttons.q != null)) {
                    m = Message.obtain(buttons.q);
                } else if ((v == buttons.s) && (buttons.u != null)) {
                    m = Message.obtain(buttons.u);
                }

                if (m != null) {
                    m.sendToTarget();
                }

                // Then pass the dialog to the handler as message 1
                buttons.L.obtainMessage(1, buttons.b).sendToTarget();
                break;
            case 7:
                ((OnValueChangedListener) target).onValueChanged();
                break;
            case 8:
                Toolbar toolBar = (Toolbar) target;
                Q0_2 menuView = toolBar.y0;
                // Nothing happens when y0 or its K is absent.
                p.m collapsibleActionView = menuView == null ? null : menuView.K;
                if (collapsibleActionView != null) {
                    collapsibleActionView.collapseActionView();
                }
                break;
            // Any kind not matched above, including negative values, closes the target as a
            // ScreenCloser.
            default:
                ((ScreenCloser) target).close();

        }
    }
}
