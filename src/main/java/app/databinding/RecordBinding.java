/*
 * Implements the backup screen binding, turning three nullable Boolean flags into visibilities for
 * eight views. Each setter stores its flag, sets its dirty bit, notifies the property and requests
 * a rebind. executeBindings() snapshots and clears the bits, then recomputes and applies only the
 * view groups whose masks match. Views come from an 11-slot mapBindings() pass, with slots 9 and
 * 10 located by id through VIEW_IDS.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Dirty bit layout: 4 is headerVisible, 8 is detailsVisible, 16 is footerVisible, and 32 is the
 * initial full bind. Masks in executeBindings() combine one field bit with 32, for example 36 = 4 | 32.
 */
public final class RecordBinding extends AbstractRecordBinding {
   public long dirtyFlags;
   /**
    * The two entries send their ids to slots 9 and 10; slot 9 becomes the toolbar passed to the
    * base.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public final RelativeLayout footerContainer;
   public final FrameLayout headerContainer;
   public final ImageView headerImage;

   static {
      VIEW_IDS.put(2131362904, 9);
      VIEW_IDS.put(2131362373, 10);
   }

   public RecordBinding(View view) {
      this(view, mapBindings(null, view, 11, null, VIEW_IDS));
   }

   private RecordBinding(View view, Object[] bindings) {
      // Arguments are positional: slot 4 is the RecyclerView, 5 the button, 2 and 3 the title and
      // subtitle, 1 the switch and 9 the toolbar. A view of the wrong type in any slot throws
      // ClassCastException here.
      super(view, (RecyclerView) bindings[4], (Button) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (SwitchCompat) bindings[1], (Toolbar) bindings[9]);
      this.dirtyFlags = -1L;
      this.recyclerView.setTag(null);
      this.actionButton.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      // Slots 6, 7 and 8 hold views that only this subclass keeps: the footer container, the
      // header container and the header image.
      this.footerContainer = (RelativeLayout) bindings[6];
      this.footerContainer.setTag(null);
      this.headerContainer = (FrameLayout) bindings[7];
      this.headerContainer.setTag(null);
      this.headerImage = (ImageView) bindings[8];
      this.headerImage.setTag(null);
      this.titleText.setTag(null);
      this.subtitleText.setTag(null);
      this.enableSwitch.setTag(null);
      setRootTag(view);
      synchronized (this) {
         // Only the 32 bit is set. Every mask in executeBindings() includes 32, so the first pass applies all
         // three visibilities.
         this.dirtyFlags = 32L;
      }
      requestRebind();
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 32L;
      }
      requestRebind();
   }

   /**
    * Any other id returns false. A non-Boolean value throws ClassCastException on the cast, while
    * null is accepted and stored.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // The BR ids of setHeaderVisible, setDetailsVisible and setFooterVisible.
      if (variableId == 12) {
         setHeaderVisible((Boolean) variable);
      } else if (variableId == 9) {
         setDetailsVisible((Boolean) variable);
      } else if (variableId == 11) {
         setFooterVisible((Boolean) variable);
      } else {
         return false;
      }
      return true;
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0) {
            return true;
         }
         return false;
      }
   }

   @Override
   protected final void executeBindings() {
      long xiFlags;
      // Reading and zeroing the bits in one locked step means a setter that runs during this pass
      // sets fresh bits for the next rebind instead of being lost.
      synchronized (this) {
         xiFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // Copies the three flags once, so every computation in this pass uses the same values.
      Boolean headerVisible = this.headerVisible;
      Boolean detailsVisible = this.detailsVisible;
      Boolean footerVisible = this.footerVisible;
      final long andHeaderVisible = xiFlags & 36;
      int headerHeaderViewVISIBLEViewVISIBLE = 0;
      if (andHeaderVisible == 0) {
         headerHeaderViewVISIBLEViewVISIBLE = 0;


      } else {
         // Example: a null headerVisible unboxes to false and gives GONE for both header views;
         // TRUE gives VISIBLE.
         final boolean unboxHeaderVisible = ViewDataBinding.safeUnbox(headerVisible);
         headerHeaderViewVISIBLEViewVISIBLE = 0;
         if (andHeaderVisible != 0) {
            xiFlags |= unboxHeaderVisible ? 512 : 256;
         }
         headerHeaderViewVISIBLEViewVISIBLE = unboxHeaderVisible ? View.VISIBLE : View.GONE;


      }
      int recyclerViewVISIBLEActionButtonTitleViewTitleViewActionButtonVISIBLERecyclerViewVISIBLEViewVISIBLE = 0;
      int _notDetailsVisible_recyclerViewVISIBLEActionButtonTitleViewTitleViewActionButtonVISIBLERecyclerViewVISIBLEViewVISIBLE = 0;
      int footerContainerVISIBLEViewVISIBLE = 0;
      final long andDetailsVisible = xiFlags & 40L;
      if (andDetailsVisible != 0) {

         recyclerViewVISIBLEActionButtonTitleViewTitleViewActionButtonVISIBLERecyclerViewVISIBLEViewVISIBLE = View.GONE;
         _notDetailsVisible_recyclerViewVISIBLEActionButtonTitleViewTitleViewActionButtonVISIBLERecyclerViewVISIBLEViewVISIBLE = View.VISIBLE;
         final boolean unboxDetailsVisible = ViewDataBinding.safeUnbox(detailsVisible);
         if (andDetailsVisible != 0) {
            xiFlags |= unboxDetailsVisible ? 128 : 64;
         }
         // Details drive two opposite values. True shows the list, button and switch and hides the
         // title and subtitle with GONE; false or null does the reverse.
         recyclerViewVISIBLEActionButtonTitleViewTitleViewActionButtonVISIBLERecyclerViewVISIBLEViewVISIBLE = unboxDetailsVisible ? View.VISIBLE : View.GONE;


         final boolean notDetailsVisible = !unboxDetailsVisible;
         if ((xiFlags & 40) != 0) {
            xiFlags |= notDetailsVisible ? 2048 : 1024;
         }
         _notDetailsVisible_recyclerViewVISIBLEActionButtonTitleViewTitleViewActionButtonVISIBLERecyclerViewVISIBLEViewVISIBLE = notDetailsVisible ? View.VISIBLE : View.GONE;


      }
      // Mask 48 (16 | 32) recomputes the footer; a null flag yields GONE.
      final long andFooterVisible = xiFlags & 48;
      if (andFooterVisible != 0) {
         boolean unboxFooterVisible = ViewDataBinding.safeUnbox(footerVisible);
         if (andFooterVisible != 0) {
            xiFlags |= unboxFooterVisible ? 8192 : 4096;
         }
         footerContainerVISIBLEViewVISIBLE = unboxFooterVisible ? View.VISIBLE : View.GONE;


      }
      // The apply checks repeat the compute masks, and none of the bits OR'd in above (64 and up)
      // falls inside 36, 40 or 48. Each group is therefore written exactly when it was recomputed.
      if ((xiFlags & 40L) != 0) {
         this.recyclerView.setVisibility(recyclerViewVISIBLEActionButtonTitleViewTitleViewActionButtonVISIBLERecyclerViewVISIBLEViewVISIBLE);
         this.actionButton.setVisibility(recyclerViewVISIBLEActionButtonTitleViewTitleViewActionButtonVISIBLERecyclerViewVISIBLEViewVISIBLE);
         this.titleText.setVisibility(_notDetailsVisible_recyclerViewVISIBLEActionButtonTitleViewTitleViewActionButtonVISIBLERecyclerViewVISIBLEViewVISIBLE);
         this.subtitleText.setVisibility(_notDetailsVisible_recyclerViewVISIBLEActionButtonTitleViewTitleViewActionButtonVISIBLERecyclerViewVISIBLEViewVISIBLE);
         this.enableSwitch.setVisibility(recyclerViewVISIBLEActionButtonTitleViewTitleViewActionButtonVISIBLERecyclerViewVISIBLEViewVISIBLE);
      }
      if ((xiFlags & 48L) != 0) {
         this.footerContainer.setVisibility(footerContainerVISIBLEViewVISIBLE);
      }
      if ((xiFlags & 36L) != 0) {
         this.headerContainer.setVisibility(headerHeaderViewVISIBLEViewVISIBLE);
         this.headerImage.setVisibility(headerHeaderViewVISIBLEViewVISIBLE);
      }
   }

   /**
    * With zero observable local fields declared, there is no field change to handle, so this
    * returns false.
    */
   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * The flag is stored before its bit is set under the lock, so any pass that sees bit 4 also
    * reads the new value.
    */
   public void setHeaderVisible(Boolean headerVisible) {
      this.headerVisible = headerVisible;
      synchronized (this) {
         this.dirtyFlags |= 4;
      }
      // The BR ids 12, 9 and 11 passed to notifyPropertyChanged() must match the generated ids for each property.
      notifyPropertyChanged(12);
      requestRebind();
   }

   /**
    * Example: setDetailsVisible(true) sets bit 8, and 8 & 40 is non-zero, so the next pass shows
    * the list, button and switch.
    */
   public void setDetailsVisible(Boolean detailsVisible) {
      this.detailsVisible = detailsVisible;
      synchronized (this) {
         this.dirtyFlags |= 8;
      }
      notifyPropertyChanged(9);
      requestRebind();
   }

   /**
    * Bit 16 matches only mask 48, so it affects just the footer container's visibility.
    */
   public void setFooterVisible(Boolean footerVisible) {
      this.footerVisible = footerVisible;
      synchronized (this) {
         this.dirtyFlags |= 16;
      }
      notifyPropertyChanged(11);
      requestRebind();
   }
}
