package pdfviewer;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: kind 2 of ActionClickListener, a
// Mobile Ads SDK native-ad click handler (the SDK's internal listener com.google.android.gms.internal.ads.To and
// its ad-event types) that R8 merged into the class.

import android.app.Activity;
import android.view.View;

import ads.AdEventListener;
import ads.AdEventType;

import adtracking.AdClickHooks;

import adviews.NativeAdController;

import com.google.android.gms.internal.ads.To;

public final class ActionClickListener implements View.OnClickListener {
   public final int kind;
   public final Object primary;
   public final Object secondary;

   @Override
    public final void onClick(View v) {
      // Only kind 2 acts; any other kind makes a click do nothing.
      switch(this.kind) {
      case 2: {
         // secondary must be the ad controller and primary the Activity; otherwise the casts
         // throw.
         NativeAdController adController = (NativeAdController)this.secondary;
         AdEventListener adListener = adController.adListener;
         // The listener hears CLICK before the click is handled.
         if (adListener != null) {
            AdEventType clickType = AdEventType.CLICK;
            ((To) adListener).f(clickType);
         }
         AdClickHooks.onAdClicked();
         adController.handleClick((Activity)this.primary);
         // Both are cleared afterwards, so a later click neither reaches the old listener nor the
         // old pending ad.
         adController.pendingAd = null;
         adController.adListener = null;
         break;
      }
      }
   }
}
