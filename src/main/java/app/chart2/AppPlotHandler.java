/*
 * One handler class stands in for several callback roles. It keeps a mode and two untyped slots,
 * target and extra, and each interface method casts those slots to the types its role needs.
 * Depending on the method called, and for onValue on mode, the slots are read as one of several
 * pairs: an intent sender and its intent, preview settings and a context, two result listeners, a
 * fragment and a graph, a binder and a string builder, an app-list holder and a context, or a
 * message store and a key. A handler built with slot types that don't match its role fails with
 * ClassCastException.
 */
package app.chart2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.ralbelix.extras.ui.plot.graph.Graph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.apps.AppListHolder;
import app.apps.ItemInfo;
import app.chart.GraphItem;
import app.di.component.MeasurementCursor;
import app.events.EntryRemover;
import app.events.Event;
import app.events.IntentListener;
import app.filter3.RecordDetailsBinder;
import app.listener.PageTask;
import app.listener.ResultListener;
import app.log.Logger2;
import app.messaging.IntentSender;
import app.messaging.MessageStore;
import app.plot2.PlotFragment;
import app.preview.PreviewGenerator;
import app.preview.PreviewParams;
import app.rx.ActionHandler;
import app.rx.Function;
import app.view.Category;

public final class AppPlotHandler implements ActionHandler, IntentListener, EntryRemover, Function, ResultListener {
  /**
   * Only onValue reads mode: 0 and 1 redraw a graph, 2 builds a category footer, and any other
   * value builds the app list.
   */
  public final int mode;
  public final Object target;
  public final Object extra;

  public AppPlotHandler(Object target, int mode, Object extra) {
    this.mode = mode;
    this.target = target;
    this.extra = extra;
  }

  @Override
  public void onIntent(Event event) {
    ((IntentSender) this.target).send((Intent) this.extra);
  }

  @Override
  public Object apply(Object o) {
    MeasurementCursor cursor = (MeasurementCursor) o;
    PreviewParams preview = (PreviewParams) this.target;
    Object[] args = new Object[0];
    Logger2.ErrorLog.log("Making preview", args);
    // generate() runs before result is read, and the method returns that field cast to a Uri.
    PreviewGenerator generator = new PreviewGenerator(preview.config, cursor, preview.options,
        preview.layoutOptions, (Context) this.extra, false);
    generator.generate();
    return (Uri) generator.result;
  }

  @Override
  public void setCallback(PageTask pageTask) {
    ((ResultListener) this.target).setCallback(pageTask);
    ((ResultListener) this.extra).setCallback(pageTask);
  }

  @Override
  public void onValue(Object arg) {
    switch (this.mode) {
      // Modes 0 and 1 differ only in the fragment subclass the target is cast to. Both configure
      // the plotter, replace the graph's contents with the single item, then step the fragment's
      // progress down.
      case 0: {
        GraphItem item = (GraphItem) arg;
        PlotFragment fragment = (DeltaPlotFragment) this.target;
        Graph graph = (Graph) this.extra;
        fragment.configurePlotter(graph.getPlotter());
        graph.clear();
        graph.addItem(item);
        fragment.decrementProgress();
        return;
      }
      case 1: {
        GraphItem item = (GraphItem) arg;
        PlotFragment fragment = (DeltaGraphFragment) this.target;
        Graph graph = (Graph) this.extra;
        fragment.configurePlotter(graph.getPlotter());
        graph.clear();
        graph.addItem(item);
        fragment.decrementProgress();
        return;
      }
      case 2: {
        List list = (List) arg;
        RecordDetailsBinder binder = (RecordDetailsBinder) this.target;
        Iterator iterator = list.iterator();
        StringBuilder builder;
        // The loop ends when the iterator is exhausted, and null categories add nothing. For
        // example, a fresh builder and categories A, null, B give "A; B; ".
        while (true) {
          boolean hasNext = iterator.hasNext();
          builder = (StringBuilder) this.extra;
          if (!hasNext) {
            break;
          }
          Category category = (Category) iterator.next();
          if (category != null) {
            builder.append(category.name).append("; ");
          }
        }
        String text = builder.toString();
        // If the builder holds no text, for example after an empty list with a fresh builder, the
        // footer is hidden. Otherwise it is shown, with the joined names as the title.
        if (TextUtils.isEmpty(text)) {
          binder.footerView.setVisibility(View.GONE);
        } else {
          binder.footerView.setVisibility(View.VISIBLE);
          binder.titleView.setText(text);
        }
        return;
      }
      default: {
        List list = (List) arg;
        AppListHolder holder = (AppListHolder) this.target;
        ArrayList items = new ArrayList<>();
        // Each ApplicationInfo's label and icon are loaded through the context's package manager.
        // The full new list is then submitted to the adapter in one call.
        for (ApplicationInfo info : (List<ApplicationInfo>) list) {
          Context context = (Context) this.extra;
          items.add(new ItemInfo(info.packageName,
              info.loadLabel(context.getPackageManager()).toString(),
              info.loadIcon(context.getPackageManager())));
        }
        holder.adapter.submitList(items);
        return;
      }
    }
  }

  @Override
  public Object removeEntry(Event event) {
    MessageStore msgStore = (MessageStore) this.target;
    String key = (String) this.extra;
    // The removal holds the store's monitor, so it runs one at a time with any other code
    // synchronizing on the same store. The event is returned unchanged.
    synchronized (msgStore) {
      ((x.e_2) msgStore.map).remove(key);
      return event;
    }
  }
}
