package pdfviewer;

// Left out of the build (excluded-sources.txt): the app's kind cut from ActionClickListener, verbatim from the first
// commit (the class keeps a commented copy at each cut): kind 3 and its constructor (the intro tour's back press) wait for
// listmodel.ListViewModel/ListViewModelImpl and common.EmptyValue. Restore it in
// ActionClickListener.java when they are written, and delete it here.

import android.view.View;

import checks.NullChecks;

import common.EmptyValue;

import datalist.DataFragment;

import app.filter.FiltersFragment;

import listmodel.ListViewModel;
import listmodel.ListViewModelImpl;

import app.measurement.DataFilter;

import app.speech.OnboardingBackCallback;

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

         // Nothing is sent once the view model reports it is closed.
         if (!((ListViewModel)this.secondary).isClosed()) {
            ((ListViewModel)this.secondary).send(EmptyValue.INSTANCE);
         }
         break;
      }
      }

   }

   /**
    * This constructor always sets kind 3, the only kind onClick handles.
    */
   public ActionClickListener( OnboardingBackCallback callback,  ListViewModelImpl viewModel) {
      this.kind = 3;
      this.primary = callback;
      this.secondary = viewModel;
   }
}
