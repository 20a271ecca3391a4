package app.premium;

// Left out of the build (excluded-sources.txt): the Mobile Ads SDK's anchored adaptive banner size
// (AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize) that R8 inlined into BannerAdFragment.getAdSize, verbatim
// from the first commit; BannerAdFragment calls the served AdSize for it.

import com.google.android.gms.internal.ads.kd_2;

public class BannerAdFragment extends S1.z_2 {
    /**
     * Anchored adaptive banner size for adWidth in dp. d is set on both the adaptive and the
     * fallback size.
     */
    public final P4.e_2 getAdSize() {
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
            // Screen height in dp. For example, 2340 px at density 3.0 gives 780 dp, so maxHeight
            // is min(90, 117) = 90.
            screenHeightDp = Math.round(screenMetrics.heightPixels / screenMetrics.density);
        } else {
            screenHeightDp = -1;
        }
        P4.e_2 adSize;
        if (screenHeightDp == -1) {
            // -1 marks missing display data, and the fixed size k is used instead.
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
}
