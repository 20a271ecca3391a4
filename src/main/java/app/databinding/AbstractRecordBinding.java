/*
 * Declares the backup screen's binding: six view references, three nullable visibility flags and
 * abstract setters that RecordBinding implements. inflate() builds the layout unattached, adds it
 * to the parent if asked, and returns a RecordBinding, which maps the views and schedules its
 * first bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.myheart.R;

public abstract class AbstractRecordBinding extends ViewDataBinding {
   public final RecyclerView recyclerView;
   public final Button actionButton;
   public final TextView titleText;
   public final TextView subtitleText;
   public final SwitchCompat enableSwitch;
   public final Toolbar toolbar;

   /**
    * These stay null until a setter runs. RecordBinding reads them through safeUnbox, so null
    * counts as false and hides the matching views.
    */
   public Boolean headerVisible;
   public Boolean detailsVisible;
   public Boolean footerVisible;

   public AbstractRecordBinding(View root, RecyclerView recyclerView, Button actionButton, TextView titleText, TextView subtitleText, SwitchCompat enableSwitch, Toolbar toolbar) {
      // Declares zero observable local fields, so the views change through the setters or
      // invalidateAll(), never through observed fields.
      super(null, root, 0);
      this.recyclerView = recyclerView;
      this.actionButton = actionButton;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.enableSwitch = enableSwitch;
      this.toolbar = toolbar;
   }

   /**
    * Each setter stores the value and schedules a rebind. A null Boolean is unboxed by safeUnbox in
    * the subclass.
    */
   public abstract void setDetailsVisible(Boolean visible);
   public abstract void setFooterVisible(Boolean visible);
   public abstract void setHeaderVisible(Boolean visible);

   /** Inflates the backup screen's layout and binds it. */
   public static AbstractRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // Inflating with attach set to false returns the layout's own root, which the binding then
      // wraps. When attachToRoot is true, root must be non-null, because addView is called on it
      // directly.
      View view = inflater.inflate(R.layout.fragment_backup, root, false);
      if (attachToRoot) {
         root.addView(view);
      }
      return new RecordBinding(view);
   }
}
