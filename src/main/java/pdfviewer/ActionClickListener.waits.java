package pdfviewer;

// Left out of the build (excluded-sources.txt): the app's kinds cut from ActionClickListener, verbatim from the first
// commit (the class keeps a commented copy at each cut): kind 3 and its constructor (the intro tour's back press) wait for
// app/speech/OnboardingBackCallback.java, listmodel.ListViewModel/ListViewModelImpl and common.EmptyValue; the default
// kind (the profile form's birth-date picker) waits for dialogs.DatePickers, fragments.FragmentManagerHost and
// dateselection.DateSelectionHandler. Restore each in ActionClickListener.java when they are written, and delete it here.

import android.view.View;

import checks.NullChecks;

import common.EmptyValue;

import datalist.DataFragment;

import dateselection.DateSelectionHandler;

import dialogs.DatePickers;

import app.filter.FiltersFragment;

import fragments.FragmentManagerHost;

import listmodel.ListViewModel;
import listmodel.ListViewModelImpl;

import app.measurement.DataFilter;

import app.speech.OnboardingBackCallback;

import app.filter3.BaseProfileFragment;

import java.util.Calendar;
import java.util.HashMap;

public final class ActionClickListener implements View.OnClickListener {
   public final int kind;
   public final Object primary;
   public final Object secondary;

   @Override
    public final void onClick(View v) {
      switch(this.kind) {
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

   public ActionClickListener( OnboardingBackCallback callback,  ListViewModelImpl viewModel) {
      this.kind = 3;
      this.primary = callback;
      this.secondary = viewModel;
   }
}
