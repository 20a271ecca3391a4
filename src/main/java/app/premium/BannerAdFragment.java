/*
 * A fragment that hosts one adaptive anchored banner in a FrameLayout it creates itself. The ad
 * unit ids come as a string list argument. loadBanner consumes the next id and hands the same
 * iterator to a BannerAdListener, so further ids remain for later calls. Content rating arguments
 * optionally add a maximum rating extra to the request. The banner's pause, resume and destroy
 * follow the fragment's lifecycle, and destruction broadcasts a local removal intent.
 */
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ads.standin.AdView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import timber.log.Timber;

import java.util.Calendar;
import java.util.ListIterator;

public class BannerAdFragment extends Fragment {
    public static final int MODE_DEFAULT = 0;

    public FrameLayout adContainer;
    public AdView bannerView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must contain KEY_AD_ID. If the key is absent, getStringArrayList returns
        // null and this throws.
        ListIterator<String> adUnitIds = requireArguments().getStringArrayList("KEY_AD_ID").listIterator();
        // The container parameter must be non-null here, so the fragment has to be attached to a
        // view parent.
        adContainer = new FrameLayout(container.getContext());
        loadBanner(adUnitIds);
        return adContainer;
    }

    @Override
    public final void onDestroy() {
        // If loadBanner returned early, bannerView is still null here and in T and V.
        if (bannerView != null) bannerView.destroy();
        super.onDestroy();
        // This broadcast is sent on every destroy, whether or not a banner was ever created.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ACTION_BANNER_AD_REMOVED"));
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (bannerView != null) bannerView.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bannerView != null) bannerView.resume();
    }

    public final AdSize getAdSize() {
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The width is converted from pixels to dp and truncated. For example, 1080 px at density
        // 2.75 gives 392.7, which becomes 392 dp.
        int adWidth = (int) (widthPixels / density);
        Context context = requireActivity();
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    public final void loadBanner(ListIterator<String> adUnitIds) {
        try {
            Timber.d("Creating banner ad");
            Context c = getContext();
            // An early return leaves bannerView null and adContainer empty; the lifecycle null
            // checks cover this case.
            if (isRemoving() || c == null) return;
            bannerView = new AdView(c);
            bannerView.setVisibility(View.GONE);
            bannerView.setId(2131361881);
            bannerView.setAdSize(getAdSize());
            // An empty or exhausted iterator throws NoSuchElementException here, which the catch
            // below does not handle.
            String adUnitId = adUnitIds.next();
            Timber.d("Loading banner ad with id: " + adUnitId);
            bannerView.setAdUnitId(adUnitId);
            // The listener receives the iterator already positioned after this id.
            bannerView.setAdListener(new BannerAdListener(this, adUnitIds, c));
            AdContentRating rating = (AdContentRating) requireArguments().getSerializable("KEY_RATING");
            boolean ratingEnabled = requireArguments().getBoolean("KEY_RATING_ENABLED");
            AdView adView = bannerView;
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            Bundle extras = new Bundle();
            Calendar startDatePlusThreeYears = Calendar.getInstance();
            startDatePlusThreeYears.add(Calendar.YEAR, 3);
            // The rating extra is attached only when the flag is set and a rating is present;
            // otherwise the request carries no network extras.
            if (ratingEnabled && rating != null) {
                extras.putString("max_ad_content_rating", rating.value);
                requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            adView.loadAd(requestBuilder.build());
            // The banner is added while still GONE from the earlier setVisibility, so it stays
            // hidden until something makes it visible.
            adContainer.addView(bannerView);
        } catch (NoClassDefFoundError error) {
            // If the ad classes are missing at runtime, the fragment removes itself.
            // commitAllowingStateLoss lets this run even after the host has saved its state.
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
        }
    }
}
