/*
 * Binds two kinds of home list rows, chosen by the constructor used. Kind 0 shows a Google account
 * card with avatar, initials, e-mail, name and a sign-in link; kind 1 shows a titled row with a
 * switch. The mutable item field serves both kinds: for kind 0 it caches the last bound account,
 * for kind 1 it holds the checked callback. Clicks on the sign-in link and the signed-in group go
 * to SignInClickListener, which reaches the fragment through listener. bind must receive the item
 * type that matches kind, or its cast throws ClassCastException.
 */
package app.home;


import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.util.CoilUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;

import binding.CostCardBinding;
import binding.SwitchRowBinding;
import app.filter.CheckedChangeListener;
import app.list.ItemViewHolder;
import app.list.ListItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.premium.DispatchingClickListener;

/**
 * The ViewHolder for [AccountItem] rows (kind 0) and [SwitchItem] rows (kind 1).
 */
public final class AccountViewHolder extends ItemViewHolder {
    /**
     * 0 for account rows, 1 for switch rows. It is fixed by the constructor, and bind switches on
     * it; any value other than 0 takes the switch-row branch.
     */
    public final int kind;
    /**
     * Holds a CostCardBinding when kind is 0 and a SwitchRowBinding when kind is 1. bind casts it
     * to match kind.
     */
    public final Object binding;
    public final TipsFragment listener;
    /**
     * For kind 0 this is the account from the previous bind (null before the first bind), compared
     * against the new one to decide whether the avatar request must be cancelled. For kind 1 the
     * constructor sets it to the checked callback.
     */
    public Object item;
    public AccountViewHolder(CostCardBinding binding, final TipsFragment callback) {
        super((ConstraintLayout) binding.root);
        this.kind = 0;
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullExpressionValue((ConstraintLayout) binding.root, "getRoot(...)");
        this.binding = binding;
        this.listener = callback;
        ((TextView) binding.link).setOnClickListener(new SignInClickListener(this, 0));
    }

    /**
     * Keeps the click callback in listener and the checked callback in item. No click handlers are
     * attached here because bind sets them for each bound item.
     */
    public AccountViewHolder(final SwitchRowBinding binding, TipsFragment clickCallback, TipsFragment checkedCallback) {
        super((ConstraintLayout) binding.root);
        this.kind = 1;
        Intrinsics.checkNotNullParameter(clickCallback, "clickListener");
        Intrinsics.checkNotNullParameter(checkedCallback, "checkedListener");
        Intrinsics.checkNotNullExpressionValue((ConstraintLayout) binding.root, "getRoot(...)");
        this.binding = binding;
        this.listener = clickCallback;
        this.item = checkedCallback;
    }
    @Override
    public final void bind(ListItem bind) {
        switch (this.kind){
            case 0: {
                AccountItem item = (AccountItem) bind;
                Intrinsics.checkNotNullParameter(item, "item");
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) this.item;
                GoogleSignInAccount gSAccount = item.account;
                boolean areEqual = Intrinsics.areEqual(googleSignInAccount, gSAccount);
                CostCardBinding costCardBinding = (CostCardBinding) this.binding;
                // When the bound account differs from the cached one, any pending Coil request on
                // the avatar is disposed. This stops an image for the previous account from
                // landing on the recycled row.
                if (!areEqual) {
                    ShapeableImageView shapeableImageView = (ShapeableImageView) costCardBinding.image;
                    Intrinsics.checkNotNullExpressionValue(shapeableImageView, "avatar");
                    CoilUtils.dispose(shapeableImageView);
                }
                this.item = gSAccount;
                boolean z2 = gSAccount != null;
                ConstraintLayout constraintLayout = (ConstraintLayout) costCardBinding.container;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "signedInGroup");
                // Visibility follows sign-in state. With an account, the signed-in group is
                // VISIBLE (0) and the sign-in link and hint are GONE (8); with null, the reverse.
                constraintLayout.setVisibility(z2 ? 0 : 8);
                TextView textView = (TextView) costCardBinding.link;
                Intrinsics.checkNotNullExpressionValue(textView, "signIn");
                textView.setVisibility(!z2 ? 0 : 8);
                TextView textView2 = (TextView) costCardBinding.tertiary;
                Intrinsics.checkNotNullExpressionValue(textView2, "signInHint");
                textView2.setVisibility(!z2 ? 0 : 8);
                GoogleSignInAccount gSAccount2 = (GoogleSignInAccount) this.item;
                // Only a non-null account gets the profile click handler and fresh texts. With
                // null, the old texts remain, but their group is already hidden.
                if (gSAccount2 != null) {
                    ((ConstraintLayout) costCardBinding.container).setOnClickListener(new SignInClickListener(this, 1));
                    TextView textView3 = (TextView) costCardBinding.button;
                    Intrinsics.checkNotNullExpressionValue(textView3, "initials");
                    Uri uri = gSAccount2.getPhotoUrl();
                    // The initials view is shown only when there is no photo URL. Otherwise the
                    // photo is loaded into the avatar view by Coil's shared image loader.
                    textView3.setVisibility(uri != null ? 8 : 0);
                    ShapeableImageView shapeableImageView2 = (ShapeableImageView) costCardBinding.image;
                    String str = gSAccount2.getEmail();
                    String str2 = gSAccount2.getGivenName();
                    String str3 = gSAccount2.getFamilyName();
                    String str4 = gSAccount2.getDisplayName();
                    if (uri != null) {
                        Intrinsics.checkNotNullExpressionValue(shapeableImageView2, "avatar");
                        ImageLoader imageLoader = Coil.imageLoader(shapeableImageView2.getContext());
                        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(shapeableImageView2.getContext());
                        imageRequestBuilder.data(uri);
                        imageRequestBuilder.target(shapeableImageView2);
                        imageLoader.enqueue(imageRequestBuilder.build());
                    } else {
                        String initialsSource;
                        // Initials come from the first non-null of display name, family name,
                        // given name, then e-mail, cut to two characters; for example "Anna" becomes
                        // "An".
                        if (str4 != null) {
                            initialsSource = str4;
                        } else if (str3 != null) {
                            initialsSource = str3;
                        } else if (str2 != null) {
                            initialsSource = str2;
                        } else {
                            initialsSource = str;
                        }
                        textView3.setText(initialsSource != null ? StringsKt.take(initialsSource, 2) : null);
                    }
                    if (uri != null) {
                        Intrinsics.checkNotNullExpressionValue(shapeableImageView2, "avatar");
                        ImageLoader imageLoader2 = Coil.imageLoader(shapeableImageView2.getContext());
                        ImageRequest.Builder imageRequestBuilder2 = new ImageRequest.Builder(shapeableImageView2.getContext());
                        imageRequestBuilder2.data(uri);
                        imageRequestBuilder2.target(shapeableImageView2);
                        imageLoader2.enqueue(imageRequestBuilder2.build());
                    }
                    ((TextView) costCardBinding.primary).setText(str);
                    String str5 = str4;
                    // Without a display name, given and family name are joined with a space and
                    // used instead. Either part may itself be null.
                    if (str4 == null) {
                        str5 = str2 + " " + str3;
                    }
                    ((TextView) costCardBinding.secondary).setText(str5);
                }
                return;
            }default:{
                // Switch row. Enabled state and title alpha are set on every bind, so a recycled
                // view always starts from the same enabled, fully opaque look.
                SwitchItem item2 = (SwitchItem) bind;
                Intrinsics.checkNotNullParameter(item2, "item");
                SwitchRowBinding switchRowBinding = (SwitchRowBinding) this.binding;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) switchRowBinding.root;
                constraintLayout2.setEnabled(true);
                TextView textView4 = (TextView) switchRowBinding.title;
                textView4.setAlpha(1.0f);
                int dimensionPixelSize = itemView.getContext().getResources().getDimensionPixelSize(2131165350);
                textView4.setText(item2.title);
                TextView textView5 = (TextView) switchRowBinding.subtitle;
                Intrinsics.checkNotNullExpressionValue(textView5, "subtitle");
                String str6 = item2.errorSubtitle;
                // A non-null error subtitle is shown. A null one hides the subtitle view (8 is
                // GONE), and null is also set as its text.
                boolean z3 = str6 != null;
                textView5.setVisibility(z3 ? 0 : 8);
                textView5.setText(str6);
                Drawable drawable = AppCompatResources.getDrawable(itemView.getContext(), 2131231037);
                if (drawable != null) {
                    // Sizes the start icon as a square whose side is the dimension resource in
                    // pixels. The icon is then placed before the title text.
                    drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
                } else {
                    drawable = null;
                }
                textView4.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                View view = (View) switchRowBinding.divider;
                Intrinsics.checkNotNullExpressionValue(view, "divider");
                view.setVisibility(8);
                MaterialSwitch materialSwitch = (MaterialSwitch) switchRowBinding.toggle;
                // The old listener is removed before the checked state is synced. Otherwise
                // setChecked during binding would fire the previous item's callback. setChecked
                // runs only when the state actually differs.
                materialSwitch.setOnCheckedChangeListener(null);
                boolean isChecked = materialSwitch.isChecked();
                boolean z4 = item2.isChecked;
                if (isChecked != z4) {
                    materialSwitch.setChecked(z4);
                }
                // The new listeners capture this bind's item, so switch toggles and title clicks
                // report the item that is currently bound.
                materialSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 2, item2));
                textView4.setOnClickListener(new DispatchingClickListener(this, 13, item2));
            }
        }
    }
}
