package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the record screen binding. It holds the views that the concrete binding passes in.
 * Visibility values are set only through the abstract setters, so that the subclass can mark them
 * dirty.
 */
public abstract class AbstractRecordBinding extends G1.m {
   public final RecyclerView recyclerView;
   public final Button actionButton;
   public final TextView titleText;
   public final TextView subtitleText;
   public final SwitchCompat enableSwitch;
   public final Toolbar toolbar;

   public Boolean headerVisible;
   public Boolean detailsVisible;
   public Boolean footerVisible;

   public AbstractRecordBinding(View root, RecyclerView recyclerView, Button actionButton, TextView titleText, TextView subtitleText, SwitchCompat enableSwitch, Toolbar toolbar) {
      super(root, 0);
      this.recyclerView = recyclerView;
      this.actionButton = actionButton;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.enableSwitch = enableSwitch;
      this.toolbar = toolbar;
   }

   /**
    * Each setter stores the value and schedules a rebind. A null Boolean is unboxed by G1.m.m in
    * the subclass.
    */
   public abstract void setDetailsVisible(Boolean visible);
   public abstract void setFooterVisible(Boolean visible);
   public abstract void setHeaderVisible(Boolean visible);
}
