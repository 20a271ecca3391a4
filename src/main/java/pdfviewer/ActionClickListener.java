package pdfviewer;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import adapters.DateFragmentExpandableAdapter;

import ads.AdEventListener;
import ads.AdEventType;

import adtracking.AdClickHooks;

import adviews.NativeAdController;

import checks.NullChecks;

import common.EmptyValue;

import datalist.DataFragment;

import dateselection.DateSelectionHandler;

import dialogs.DatePickers;

import app.export.ExportDataFragment;

import app.filter.FiltersFragment;

import fragments.FragmentManagerHost;
import fragments.HostFragment;

import listmodel.ListViewModel;
import listmodel.ListViewModelImpl;

import app.measurement.DataFilter;

import app.speech.OnboardingBackCallback;

import app.filter3.BaseProfileFragment;

import com.google.android.gms.internal.ads.To;
import com.ralbelix.extras.ui.PdfView;
import com.ralbelix.myheart.pdf.PdfViewActivity;

import java.util.Calendar;
import java.util.HashMap;

public final class ActionClickListener implements View.OnClickListener {
   public final int kind;
   public final Object primary;
   public final Object secondary;

   @Override
    public final void onClick(View v) {
      switch(this.kind) {
      case 0: {
         PdfView pdfView = (PdfView)this.secondary;
         Bitmap bitmap = (Bitmap) pdfView.pageBitmaps.get(pdfView.pager.getCurrentItem());
         DateFragmentExpandableAdapter exAdapter = (DateFragmentExpandableAdapter)this.primary;
         HostFragment fragment = (ExportDataFragment)exAdapter.fragment;
         NullChecks.checkNotNull(fragment, "");
         PdfView previewView = (PdfView)exAdapter.pdfView;
         NullChecks.checkNotNull(previewView, "$this_apply");
         Intent intent = new Intent(fragment.getActivity(), PdfViewActivity.class);
         intent.setData((Uri)exAdapter.uri);
         intent.putExtra("extra_preview", bitmap);
         fragment.requireActivity().startActivity(intent,
               ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity(), previewView.getPreview(),
               previewView.getPreview().getTransitionName()).toBundle());
         break;
      }
      case 1: {
         final HashMap filterFlags = DataFragment.filterFlags;
         final DataFilter filter = (DataFilter) this.primary;
         filterFlags.put(filter, !(Boolean) filterFlags.get(filter));
         final FiltersFragment filtersFragment = ((DataFragment) this.secondary).filtersFragment;
         if (filtersFragment != null) {
            NullChecks.checkNotNull(filter, "filter");
            filtersFragment.getMediator().refresh();
         }
         break;
      }
      case 2: {
         NativeAdController adController = (NativeAdController)this.secondary;
         AdEventListener adListener = adController.adListener;
         if (adListener != null) {
            AdEventType clickType = AdEventType.CLICK;
            ((To) adListener).f(clickType);
         }
         AdClickHooks.onAdClicked();
         adController.handleClick((Activity)this.primary);
         adController.pendingAd = null;
         adController.adListener = null;
         break;
      }
      case 3: {
         ((OnboardingBackCallback)this.primary).setEnabled(false);

         if (!((ListViewModel)this.secondary).isClosed()) {
            ((ListViewModel)this.secondary).send(EmptyValue.INSTANCE);
         }
         break;
      }
      default: {
         final Calendar instance = Calendar.getInstance();
         instance.add(1, -18);
         BaseProfileFragment profileFragment = (BaseProfileFragment) this.secondary;

         int yearToShow = profileFragment.calendar.getTimeInMillis() != Long.MIN_VALUE ? profileFragment.calendar.get(1) : instance.get(1);

         int growToLimit = instance.get(2);
         int day = instance.get(5);
         DateSelectionHandler onDateSet = new DateSelectionHandler(5, this);
         DatePickers.show(profileFragment.activity, (FragmentManagerHost)this.primary, yearToShow, growToLimit, day, true, onDateSet);
      }
      }

   }

   public ActionClickListener(Object secondary, int kind, Object primary) {
      this.kind = kind;
      this.secondary = secondary;
      this.primary = primary;
   }

   public ActionClickListener( OnboardingBackCallback callback,  ListViewModelImpl viewModel) {
      this.kind = 3;
      this.primary = callback;
      this.secondary = viewModel;
   }
}
