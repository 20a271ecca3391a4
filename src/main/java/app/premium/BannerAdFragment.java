package app.premium;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.kd_2;

import java.util.Calendar;
import java.util.ListIterator;

/**
 * Hosts one banner and tries the ad unit ids from the "KEY_AD_ID" argument in order; the listener
 * receives the remaining iterator so a later id can be tried.
 */
public class BannerAdFragment extends S1.z_2 {
    public static final int MODE_DEFAULT = 0;

    public FrameLayout adContainer;
    public P4.f_2 bannerView;

    @Override
    public final View N(LayoutInflater inflater, ViewGroup container) {
        // Throws if the arguments lack "KEY_AD_ID"; the first next() in loadBanner also throws if
        // the list is empty.
        ListIterator<String> adUnitIds = P.getStringArrayList("KEY_AD_ID").listIterator();
        // The container is returned at once, so the fragment has a view even when no banner is
        // added.
        adContainer = new FrameLayout(container.getContext());
        loadBanner(adUnitIds);
        return adContainer;
    }

    @Override
    public final void P() {
        // Assumes loadBanner created a banner; if it returned early, bannerView is still null here
        // and in T and V.
        bannerView.a();
        p0 = true;
        // Sends a local broadcast so other screens learn the banner has gone.
        I2.c_2.a(s()).c(new Intent("ACTION_BANNER_AD_REMOVED"));
    }

    @Override
    public final void T() {
        p0 = true;
        bannerView.c();
    }

    @Override
    public final void V() {
        p0 = true;
        bannerView.d();
    }

    public final P4.e_2 getAdSize() {
        Display display = p().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Width in dp, e.g. 1080 px at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);
        Context context = p();
        // Unused reads; they only initialize the classes involved
        P4.e_2 defaultSize = P4.e_2.i;
        G5.d_2 adsHelper = kd_2.b;
        Resources resources;
        DisplayMetrics screenMetrics;
        int screenHeightDp;
        // Any missing context, resources, metrics or configuration falls back to a fixed size
        // instead of an adaptive one.
        if (context != null && (resources = (context.getApplicationContext() != null ? context.getApplicationContext()
                : context).getResources()) != null && (screenMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeightDp = Math.round(screenMetrics.heightPixels / screenMetrics.density);
        } else {
            screenHeightDp = -1;
        }
        P4.e_2 adSize;
        if (screenHeightDp == -1) {
            adSize = P4.e_2.k;
        } else {
            // Height follows the width, capped at 15% of the screen height and at least 50dp
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            // Widths above 655 scale the 728x90 ratio, 527 to 655 scale 468x60 (632 and below) or
            // use 81, 433 to 526 use 68, and smaller widths scale 320x50; e.g. 411 dp gives 64,
            // then clamped to maxHeight and at least 50.
            int adHeight = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                    : adWidth > 632 ? 81
                    : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F) : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F), maxHeight),
                    50);
            adSize = new P4.e_2(adWidth, adHeight);
        }
        adSize.d = true;
        return adSize;
    }

    public final void loadBanner(ListIterator<String> adUnitIds) {
        try {
            oe.c_2.a.a("Creating banner ad");
            Context c = s();
            // Skips loading when the fragment is being torn down or detached, since the banner
            // needs a live context.
            if (l0 || c == null) return;
            bannerView = new P4.f_2(c);
            bannerView.setVisibility(View.GONE);
            bannerView.setId(2131361881);
            bannerView.setAdSize(getAdSize());
            // Consumes one id; the listener gets the same iterator, so a retry continues with the
            // next id.
            String adUnitId = adUnitIds.next();
            oe.c_2.a.a("Loading banner ad with id: " + adUnitId);
            bannerView.setAdUnitId(adUnitId);
            bannerView.setAdListener(new BannerAdListener(this, adUnitIds, c));
            AdContentRating rating = (AdContentRating) P.getSerializable("KEY_RATING");
            boolean ratingEnabled = P.getBoolean("KEY_RATING_ENABLED");
            P4.h_2 adView = bannerView;
            N6.e_2 requestBuilder = new N6.e_2(7);
            Bundle extras = new Bundle();
            // This date is computed but never read.
            Calendar startDatePlusThreeYears = Calendar.getInstance();
            startDatePlusThreeYears.add(Calendar.YEAR, 3);
            // The content rating extra is added only when enabled and present.
            if (ratingEnabled && rating != null) {
                extras.putString("max_ad_content_rating", rating.value);
                requestBuilder.l(extras);
            }
            adView.b(new P4.d_2(requestBuilder));
            adContainer.addView(bannerView);
        } catch (NoClassDefFoundError error) {
            S1.U_2 fragmentManager = r();
            S1.a_2 transaction = new S1.a_2(fragmentManager);
            transaction.i(this);
            transaction.e(true);
        }
    }
}
