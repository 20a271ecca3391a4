package app.home;

import L5.r3_2;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;

import binding.CostCardBinding;
import ads.client.IntelligencePagerBinding;
import app.filter.CheckedChangeListener;
import app.list.ItemViewHolder;
import list.ListItem;
import app.premium.DispatchingClickListener;

/**
 * The ViewHolder for [AccountItem] rows (kind 0) and [SwitchItem] rows (kind 1).
 */
public final class AccountViewHolder extends ItemViewHolder {
    /**
     * Kind 0 is the account row and kind 1 is the switch row. It selects which bind branch runs
     * and which type binding holds.
     */
    public final int kind;
    public final Object binding;
    public final TipsFragment listener;
    /**
     * For kind 0 this holds the last bound account. For kind 1 it is set once to the
     * checked-change callback.
     */
    public Object item;
    public AccountViewHolder(CostCardBinding binding, final TipsFragment callback) {
        super((ConstraintLayout) binding.root);
        this.kind = 0;
        cc.k_2.f(callback, "callback");
        cc.k_2.e((ConstraintLayout) binding.root, "getRoot(...)");
        this.binding = binding;
        this.listener = callback;
        ((TextView) binding.link).setOnClickListener(new SignInClickListener(this, 0));
    }

    /**
     * The clickListener and checkedListener check names label the two callbacks, which are stored
     * separately.
     */
    public AccountViewHolder(final IntelligencePagerBinding binding, TipsFragment clickCallback, TipsFragment checkedCallback) {
        super((ConstraintLayout) binding.root);
        this.kind = 1;
        cc.k_2.f(clickCallback, "clickListener");
        cc.k_2.f(checkedCallback, "checkedListener");
        cc.k_2.e((ConstraintLayout) binding.root, "getRoot(...)");
        this.binding = binding;
        this.listener = clickCallback;
        this.item = checkedCallback;
    }
    @Override
    public final void bind(ListItem bind) {
        switch (this.kind){
            case 0: {
                AccountItem item = (AccountItem) bind;
                cc.k_2.f(item, "item");
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) this.item;
                GoogleSignInAccount gSAccount = item.account;
                boolean areEqual = cc.k_2.a(googleSignInAccount, gSAccount);
                CostCardBinding costCardBinding = (CostCardBinding) this.binding;
                // A different account cancels any avatar request still pending, so an old image
                // cannot land on the new row.
                if (!areEqual) {
                    ShapeableImageView shapeableImageView = (ShapeableImageView) costCardBinding.image;
                    cc.k_2.e(shapeableImageView, "avatar");
                    I3.f_2.c(shapeableImageView).a();
                }
                this.item = gSAccount;
                boolean z2 = gSAccount != null;
                ConstraintLayout constraintLayout = (ConstraintLayout) costCardBinding.container;
                cc.k_2.e(constraintLayout, "signedInGroup");
                // Signed-in views and sign-in prompts are shown or hidden together, so exactly one
                // group is visible.
                constraintLayout.setVisibility(z2 ? 0 : 8);
                TextView textView = (TextView) costCardBinding.link;
                cc.k_2.e(textView, "signIn");
                textView.setVisibility(!z2 ? 0 : 8);
                TextView textView2 = (TextView) costCardBinding.tertiary;
                cc.k_2.e(textView2, "signInHint");
                textView2.setVisibility(!z2 ? 0 : 8);
                GoogleSignInAccount gSAccount2 = (GoogleSignInAccount) this.item;
                if (gSAccount2 != null) {
                    ((ConstraintLayout) costCardBinding.container).setOnClickListener(new SignInClickListener(this, 1));
                    TextView textView3 = (TextView) costCardBinding.button;
                    cc.k_2.e(textView3, "initials");
                    Uri uri = gSAccount2.O;
                    // The initials text shows only when the account has no photo.
                    textView3.setVisibility(uri != null ? 8 : 0);
                    ShapeableImageView shapeableImageView2 = (ShapeableImageView) costCardBinding.image;
                    String str = gSAccount2.M;
                    String str2 = gSAccount2.T;
                    String str3 = gSAccount2.U;
                    String str4 = gSAccount2.N;
                    if (uri != null) {
                        cc.k_2.e(shapeableImageView2, "avatar");
                        v3.j_2 imageLoader = v3.a_2.a(shapeableImageView2.getContext());
                        E3.h_2 imageRequestBuilder = new E3.h_2(shapeableImageView2.getContext());
                        imageRequestBuilder.c = uri;
                        imageRequestBuilder.b(shapeableImageView2);
                        imageLoader.b(imageRequestBuilder.a());
                    } else {
                        String initialsSource;
                        // Initials come from the first non-null of N, U, T, then M. V with 2 is
                        // applied to it; for example "Anna" would become "An" if V keeps the first
                        // two characters.
                        if (str4 != null) {
                            initialsSource = str4;
                        } else if (str3 != null) {
                            initialsSource = str3;
                        } else if (str2 != null) {
                            initialsSource = str2;
                        } else {
                            initialsSource = str;
                        }
                        textView3.setText(initialsSource != null ? ud.e_2.V(2, initialsSource) : null);
                    }
                    // When a photo exists, the load is requested a second time with the same
                    // request.
                    if (uri != null) {
                        cc.k_2.e(shapeableImageView2, "avatar");
                        v3.j_2 imageLoader2 = v3.a_2.a(shapeableImageView2.getContext());
                        E3.h_2 imageRequestBuilder2 = new E3.h_2(shapeableImageView2.getContext());
                        imageRequestBuilder2.c = uri;
                        imageRequestBuilder2.b(shapeableImageView2);
                        imageLoader2.b(imageRequestBuilder2.a());
                    }
                    ((TextView) costCardBinding.primary).setText(str);
                    String str5 = str4;
                    // When N is null, T and U are joined with a space and used instead. Either
                    // part may itself be null.
                    if (str4 == null) {
                        str5 = N3.b_2.q(str2, " ", str3);
                    }
                    ((TextView) costCardBinding.secondary).setText(str5);
                }
                return;
            }default:{
                SwitchItem item2 = (SwitchItem) bind;
                cc.k_2.f(item2, "item");
                IntelligencePagerBinding intelligencePagerBinding = (IntelligencePagerBinding) this.binding;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) intelligencePagerBinding.root;
                // The row and title are reset on every bind because the holder may be recycled.
                constraintLayout2.setEnabled(true);
                TextView textView4 = (TextView) intelligencePagerBinding.title;
                textView4.setAlpha(1.0f);
                int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(2131165350);
                textView4.setText(item2.title);
                TextView textView5 = (TextView) intelligencePagerBinding.subtitle;
                cc.k_2.e(textView5, "subtitle");
                String str6 = item2.errorSubtitle;
                boolean z3 = str6 != null;
                textView5.setVisibility(z3 ? 0 : 8);
                textView5.setText(str6);
                Drawable drawable = r3_2.c(getContext(), 2131231037);
                if (drawable != null) {
                    // The icon is sized to a square from the dimension resource so it lines up
                    // with the title.
                    drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
                } else {
                    drawable = null;
                }
                textView4.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                View view = (View) intelligencePagerBinding.divider;
                cc.k_2.e(view, "divider");
                view.setVisibility(8);
                MaterialSwitch materialSwitch = (MaterialSwitch) intelligencePagerBinding.toggle;
                // The listener is removed before syncing the switch, so setting its state from
                // data does not fire a user change event.
                materialSwitch.setOnCheckedChangeListener(null);
                boolean isChecked = materialSwitch.isChecked();
                boolean z4 = item2.isChecked;
                if (isChecked != z4) {
                    materialSwitch.setChecked(z4);
                }
                materialSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 2, item2));
                textView4.setOnClickListener(new DispatchingClickListener(this, 13, item2));
            }
        }
    }
}
