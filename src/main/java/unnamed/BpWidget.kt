/*
 * Builds the home-screen widget's RemoteViews from the WidgetState stored as JSON in the
 * "bp_widget_data" preferences, and pushes them to the placed widgets. render decodes the state
 * with Gson and switches between an empty panel and the latest reading. It then adds a tap that
 * starts the app's launch activity. WidgetUpdater.refreshAll renders once and hands the same views
 * to every widget id of BpWidgetReceiver.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.RemoteViews
import com.google.gson.Gson
import com.ralbelix.myheart.R
import com.ralbelix.myheart.widget.BpWidgetReceiver
import java.util.Date

/** The home-screen widget's view: the latest reading from the stored widget data; a tap opens the app. */
class BpWidget {
    fun render(context: Context): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.bp_widget)
        val json = context.getSharedPreferences("bp_widget_data", 0).getString("widget_data", null)
        val state = json?.let { Gson().fromJson(it, WidgetState::class.java) }
        // Missing JSON, or a state whose lastTimestamp is 0, counts as no reading, so the empty
        // panel shows instead.
        if (state == null || state.lastTimestamp == 0L) {
            views.setViewVisibility(R.id.widget_reading, View.GONE)
            views.setViewVisibility(R.id.widget_empty, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.widget_reading, View.VISIBLE)
            views.setViewVisibility(R.id.widget_empty, View.GONE)
            views.setTextViewText(R.id.widget_pressure, "${state.lastSystolic}/${state.lastDiastolic}")
            // A reading without a pulse leaves the pulse text blank.
            views.setTextViewText(R.id.widget_pulse, state.lastPulse?.toString() ?: "")
            views.setTextViewText(R.id.widget_time, DateFormat.getDateFormat(context).format(Date(state.lastTimestamp)) + " " +
                DateFormat.getTimeFormat(context).format(Date(state.lastTimestamp)))
            views.setTextColor(R.id.widget_pressure, state.lastCategoryColor)
        }
        // Without a launch intent no tap action is set, and tapping the widget does nothing.
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)
        if (open != null) {
            views.setOnClickPendingIntent(R.id.widget_root,
                PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        }
        return views
    }
}

object WidgetUpdater {
    /** Draws every placed widget of the receiver again. */
    @JvmStatic
    fun refreshAll(widget: BpWidget, context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        // Rendered only once, because every widget shows the same shared state.
        val views = widget.render(context)
        for (id in manager.getAppWidgetIds(ComponentName(context, BpWidgetReceiver::class.java))) {
            manager.updateAppWidget(id, views)
        }
    }
}
