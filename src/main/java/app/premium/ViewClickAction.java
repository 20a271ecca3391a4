/*
 * A click listener for BannerAdFragment whose action is fixed by caseId. Id 0 calls
 * getAdSize(null). Any other id reads the fragment's binding and calls d(false, true, true) on its
 * app bar.
 */
package app.premium;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import app.tasks2.PendingWrite;

public final class ViewClickAction implements View.OnClickListener {
  public final int caseId;
  public final BannerAdFragment owner;

  public ViewClickAction(BannerAdFragment fragm, int case_id) {
    this.caseId = case_id;
    this.owner = fragm;
  }

  @Override
  public final void onClick(View view) {
    int case_ = caseId;
    BannerAdFragment banner = owner;

    switch (case_) {
    case 0:
      cc.k_2.f(banner, "this$0");
      banner.getAdSize(null);
      break;

    default:
      cc.k_2.f(banner, "this$0");

      PendingWrite binding = banner.binding;
      // A non-zero id needs binding to be set before the click. Otherwise cc.k_2.m runs and the
      // method throws.
      if (binding == null) {
        cc.k_2.m("binding");
        throw null;
      }
      AppBarLayout appBar = (AppBarLayout) binding.appBar;

      appBar.d(false, true, true);
      break;
    }
  }
}
