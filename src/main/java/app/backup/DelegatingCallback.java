/*
 * Wraps one Kotlin Function1 so that it can be passed wherever RxJava expects a Consumer, Function
 * or Predicate, or where the recycler expects a ViewHolderFactory. apply and accept branch on the
 * stored mode, but every branch hands its argument to the listener. apply's branches differ only
 * in the type the result is cast to, and accept discards the result. test ignores mode, and
 * createViewHolder uses the listener only for a null check while it inflates and binds a card
 * layout.
 */
package app.backup;

import app.myheart.worker.StringUtils;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import app.recycler.ListViewHolder;
import app.recycler.ViewHolderFactory;

// cut: waits for app.cost.CostCardBinding (missing: no file holds it), app/premium/LoadFailureCallback.java (excluded-sources.txt) and IntelligenceItemViewHolder's premium card constructor (cut there); restore when they compile
// import app.cost.CostCardBinding;
//
// import app.premium.IntelligenceItemViewHolder;
// import app.premium.LoadFailureCallback;

// cut: waits for app.result.Outcome and app.network.Response (missing: no file holds them); restore when they are written
// import app.result.Outcome;
//
// import app.network.Response;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.MyHeartApplication;

/**
 * A single adapter for several functional interfaces. mode picks the branch and is chosen by
 * whoever creates it; ClickHandler, for example, uses 4, 5 and 6. The lambda must be a Function1 or
 * the constructor throws ClassCastException.
 */
public final class DelegatingCallback implements Consumer, Function, ViewHolderFactory, Predicate {
    /**
     * Read on every call and never changed. A value with no case of its own takes the default
     * branch: in apply that casts the listener's result to Observable, and in accept it simply
     * invokes the listener.
     */
    public final int mode;
    public final Function1 listener;

    public DelegatingCallback(Lambda lambda, int mode) {
        this.mode = mode;
        this.listener = (Function1) lambda;
    }

    @Override
    public ListViewHolder createViewHolder(int i, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Function1 callback = this.listener;
        Intrinsics.checkNotNullParameter(callback, "$listener");
        if (i != 0) {
            throw new IllegalArgumentException("Invalid view type");
        }
        // attachToRoot is false because a view holder's root must not already be attached to the
        // parent; the recycler attaches it later.
        View v = layoutInflater.inflate(2131558436, viewGroup, false);
        // id is updated just before each lookup, so when a required child is missing, the
        // exception message below names exactly the view that was not found.
        int id = 2131362092;
        TextView cost = (TextView) ViewBindings.findChildViewById(v, 2131362092);
        if (cost != null) {
            id = 2131362159;
            View divider = ViewBindings.findChildViewById(v, 2131362159);
            if (divider != null) {
                id = 2131362263;
                TextView date = (TextView) ViewBindings.findChildViewById(v, 2131362263);
                if (date != null) {
                    id = 2131362580;
                    Button deleteButton = (Button) ViewBindings.findChildViewById(v, 2131362580);
                    if (deleteButton != null) {
                        id = 2131362616;
                        TextView distance = (TextView) ViewBindings.findChildViewById(v, 2131362616);
                        if (distance != null) {
                            id = 2131362617;
                            TextView per_distance_cost = (TextView) ViewBindings.findChildViewById(v, 2131362617);
                            if (per_distance_cost != null) {
                                id = 2131362894;
                                TextView time = (TextView) ViewBindings.findChildViewById(v, 2131362894);
                                if (time != null) {
                                    // The inflated root is cast to ConstraintLayout, so the
                                    // layout's top element must be one or this throws
                                    // ClassCastException.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) v;
                                    // cut: waits for app.cost.CostCardBinding (missing: no file holds it), app/premium/LoadFailureCallback.java (excluded-sources.txt) and IntelligenceItemViewHolder's premium card constructor (cut there); restore when they compile
                                    // CostCardBinding costCardBinding = new CostCardBinding(constraintLayout, cost, divider, date, deleteButton, distance, per_distance_cost, time, 14);
                                    // // The listener must also be a LoadFailureCallback, or this
                                    // // cast throws.
                                    // return new IntelligenceItemViewHolder(costCardBinding, (LoadFailureCallback) callback);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each failed lookup ends here: getResourceName turns the last id tried into a readable
        // resource name for the exception message.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public Object apply(Object obj) {
        Function1 callback = this.listener;
        switch (this.mode) {
            case 4:
                return (Boolean) StringUtils.checkAndInvoke(callback, "$tmp0", obj, "p0", obj);
            case 7:
                return (Boolean) StringUtils.checkAndInvoke(callback, "$tmp0", obj, "p0", obj);
            case 18:
                int mask2 = MyHeartActivity.ZERO_VALUE;
                // cut: waits for app.result.Outcome (missing: no file holds it); restore when it is written
                // return (Outcome) StringUtils.checkAndInvoke(callback, "$tmp0", obj, "p0", obj);
            case 21:
                // cut: waits for app.network.Response (missing: no file holds it); restore when it is written
                // return (Response) StringUtils.checkAndInvoke(callback, "$tmp0", obj, "p0", obj);
            case 25:
                int mask3 = MyHeartApplication.DEFAULT_FLAG;
                return (Observable) StringUtils.checkAndInvoke(callback, "$tmp0", obj, "p0", obj);
            case 26:
                int mask4 = MyHeartApplication.DEFAULT_FLAG;
                return (Boolean) StringUtils.checkAndInvoke(callback, "$tmp0", obj, "p0", obj);
            case 27:
                int mask5 = MyHeartApplication.DEFAULT_FLAG;
                return (Boolean) StringUtils.checkAndInvoke(callback, "$tmp0", obj, "p0", obj);
            default:
                int mask6 = MyHeartApplication.DEFAULT_FLAG;
                return (Observable) StringUtils.checkAndInvoke(callback, "$tmp0", obj, "p0", obj);
        }
    }

    @Override
    public void accept(Object obj) {
        Function1 callback = this.listener;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 10:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 11:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 12:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 13:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 14:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 15:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 16:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 19:
                int mask2 = MyHeartActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 20:
                int mask3 = MyHeartActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 23:
                int mask4 = MyHeartApplication.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 24:
                int mask6 = MyHeartApplication.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            default:
                int mode8 = MyHeartApplication.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
        }
    }

    @Override
    public boolean test(Object obj) {
        int mode = MyHeartApplication.DEFAULT_FLAG;
        return (Boolean) StringUtils.checkAndInvoke(this.listener, "$tmp0", obj, "p0", obj);
    }
}
