/*
 * Creates a RecyclerView row holder from an inflater, a parent and a view type, where the view
 * type is itself the row's layout resource id: invoke inflates that layout, then a switch on the
 * same id picks the holder, wraps the row's views in a binding and hands over the matching
 * TipsAdapter callbacks.
 */
package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.ralbelix.myheart.R;

import J9.AnalyticsModule;
import app.home.AccountViewHolder;
import app.home.PromoHolder;
import app.home.SpacerHolder;
import app.home.TextHolder;
import app.home.TipViewHolder;
import app.home.TipsAdapter;
import app.home.TranslationViewHolder;
import app.setup.UserSetupItem;
import binding.CostCardBinding;
import binding.SwitchRowBinding;
import binding.TranslationRowBinding;
import kotlin.jvm.functions.Function3;

/**
 * Holder factory of a row list: the view type is the row's layout, which is inflated and handed,
 * with the adapter's callbacks, to the holder of that row. Kind 5 serves the menu tab's
 * TipsAdapter.
 */
public final class ItemLayoutFactory implements Function3 {
    public final int kind;
    /**
     * Cast to TipsAdapter on every call, whatever the kind.
     */
    public final Object adapter;

    public ItemLayoutFactory(int kind, Object adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object viewType) {
        TipsAdapter tips = (TipsAdapter) adapter;
        // The boxed view type serves both as inflate's layout id and as the switch key, so an
        // adapter must report each row's layout id as its view type.
        int layoutId = (Integer) viewType;
        // Inflated against the parent for its layout params but not attached, as RecyclerView adds
        // the row itself.
        View view = ((LayoutInflater) inflater).inflate(layoutId, (ViewGroup) parent, false);
        switch (layoutId) {
            case 2131558583:
                // CostCardBinding takes the row root plus seven looked-up views; which view fills
                // which position differs between this case and the tip row below.
                return new AccountViewHolder(new CostCardBinding(view, view.findViewById(R.id.account_email),
                        view.findViewById(R.id.account_name), view.findViewById(R.id.account_sign_in_hint),
                        view.findViewById(R.id.account_signed_in), view.findViewById(R.id.account_avatar),
                        view.findViewById(R.id.account_initials), view.findViewById(R.id.account_sign_in)), tips.accountAction);
            case R.layout.dialog_reviews:
                return new UserSetupItem((TextView) view, tips.linkListener);
            case 2131558584:
                return new PromoHolder(view);
            case 2131558585:
                return new TextHolder(new AnalyticsModule((TextView) view));
            case 2131558586:
                return new SpacerHolder(view);
            case 2131558588:
                // The same holder class also takes a switch-row binding with both switch
                // callbacks.
                return new AccountViewHolder(new SwitchRowBinding((ConstraintLayout) view,
                        view.findViewById(R.id.switch_title), view.findViewById(R.id.switch_subtitle),
                        view.findViewById(R.id.switch_divider), view.findViewById(R.id.switch_toggle)),
                        tips.switchClickListener, tips.switchListener);
            case 2131558589:
                return new TipViewHolder(new CostCardBinding(view, view.findViewById(R.id.tip_close),
                        view.findViewById(R.id.tip_heading), view.findViewById(R.id.tip_message),
                        view.findViewById(R.id.tip_title), view.findViewById(R.id.tip_image),
                        view.findViewById(R.id.tip_action), view.findViewById(R.id.tip_help)), tips.tipCallback);
            case 2131558590:
                // The row's root is itself the switch.
                return new TranslationViewHolder(new TranslationRowBinding((MaterialSwitch) view));
            default:
                throw new IllegalArgumentException("No row layout " + layoutId);
        }
    }
}
