/*
 * Handles a click by branching on kind and casting primary and secondary to the objects that
 * branch needs. Kind 0 opens the PDF page now shown in PdfViewActivity, with its bitmap and a
 * shared-element transition. Kind 1 flips a filter's checked flag and reapplies filters. Every
 * other kind opens a date picker. The fields never change after construction, so a kind paired
 * with the wrong objects fails with a ClassCastException only when the view is clicked.
 */
package pdfviewer;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import app.callbacks.PdfViewListener;

import kotlin.jvm.internal.Intrinsics;

// cut: waits for common.EmptyValue (kind 3, the intro tour); restore when it comes in
// import common.EmptyValue;
import app.userlist.OptionAdapter;
import dateselection.DateSelectionHandler;

import app.export.ExportDataFragment;

import app.filter.FiltersFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

// cut: waits for listmodel.ListViewModel (kind 3); restore when it comes in
// import listmodel.ListViewModel;
// import listmodel.ListViewModelImpl;

import app.measurement.DataFilter;

import app.speech.OnboardingBackCallback;

import app.filter3.BaseProfileFragment;

import com.ralbelix.extras.ui.PdfView;
import com.ralbelix.myheart.pdf.PdfViewActivity;

import java.util.Calendar;
import java.util.HashMap;

import utils.DatePickerHelper;

public final class ActionClickListener implements View.OnClickListener {
   /**
    * Chooses the onClick branch: 0, 1, or any other value for the date picker.
    */
   public final int kind;
   public final Object primary;
   public final Object secondary;

   @Override
    public final void onClick(View v) {
      switch(this.kind) {
      case 0: {
         PdfView pdfView = (PdfView)this.secondary;
         // Reuses the bitmap already rendered for the visible page and sends it as the preview
         // extra.
         Bitmap bitmap = (Bitmap) pdfView.pageBitmaps.get(pdfView.pager.getCurrentItem());
         PdfViewListener exAdapter = (PdfViewListener)this.primary;
         Fragment fragment = (ExportDataFragment)exAdapter.fragment;
         // Kotlin's checkNotNull throws NullPointerException here rather than starting the
         // activity without a fragment.
         Intrinsics.checkNotNull(fragment, "");
         PdfView previewView = (PdfView)exAdapter.pdfView;
         Intrinsics.checkNotNull(previewView, "$this_apply");
         Intent intent = new Intent(fragment.getActivity(), PdfViewActivity.class);
         intent.setData((Uri)exAdapter.uri);
         intent.putExtra("extra_preview", bitmap);
         // The preview view is matched by its transition name and animated into the new activity
         // as a shared element.
         fragment.requireActivity().startActivity(intent,
               ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity(), previewView.getPreview(),
               previewView.getPreview().getTransitionName()).toBundle());
         break;
      }
      case 1: {
         final HashMap filterFlags = OptionAdapter.checkedStates;
         final DataFilter filter = (DataFilter) this.primary;
         // Unboxing throws NullPointerException when the filter has no entry, so each filter needs
         // a flag before it is clicked.
         filterFlags.put(filter, !(Boolean) filterFlags.get(filter));
         final FiltersFragment filtersFragment = ((OptionAdapter) this.secondary).changeListener;
         // The flag flips even without a listener; filters are reapplied only when one is
         // attached.
         if (filtersFragment != null) {
            Intrinsics.checkNotNull(filter, "filter");
            filtersFragment.getMediator().applyFilters();
         }
         break;
      }
      // cut: waits for listmodel.ListViewModel and common.EmptyValue (the intro tour); restore when they come in
      // case 3: {
      //    ((OnboardingBackCallback)this.primary).setEnabled(false);

      //    if (!((ListViewModel)this.secondary).isClosed()) {
      //       ((ListViewModel)this.secondary).send(EmptyValue.INSTANCE);
      //    }
      //    break;
      // }
      default: {
         final Calendar instance = Calendar.getInstance();
         // Field 1 is Calendar.YEAR, so this moves today back eighteen years and keeps the month
         // and day.
         instance.add(1, -18);
         BaseProfileFragment profileFragment = (BaseProfileFragment) this.secondary;

         // Long.MIN_VALUE in the profile calendar marks that no date is saved; otherwise the
         // picker shows that calendar's year.
         int yearToShow = profileFragment.calendar.getTimeInMillis() != Long.MIN_VALUE ? profileFragment.calendar.get(1) : instance.get(1);

         // Month and day always come from eighteen years ago, even when the year comes from the
         // profile.
         int growToLimit = instance.get(2);
         int day = instance.get(5);
         DateSelectionHandler onDateSet = new DateSelectionHandler(5, this);
         DatePickerHelper.showDatePicker(profileFragment.activity, (FragmentManager)this.primary, yearToShow, growToLimit, day, true, onDateSet);
      }
      }

   }

   /**
    * Arguments come in the order secondary, kind, primary, unlike the field order.
    */
   public ActionClickListener(Object secondary, int kind, Object primary) {
      this.kind = kind;
      this.secondary = secondary;
      this.primary = primary;
   }

   // cut: waits for listmodel.ListViewModelImpl (the intro tour); restore when it comes in
   // public ActionClickListener( OnboardingBackCallback callback,  ListViewModelImpl viewModel) {
   //    this.kind = 3;
   //    this.primary = callback;
   //    this.secondary = viewModel;
   // }
}
