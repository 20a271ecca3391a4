/*
 * Runs one of five suspendable jobs chosen by kind, casting arg1 and arg2 to the types that job
 * needs, so each caller must pair a kind with matching argument types or a ClassCastException
 * follows. Kind 0 hands font loading to the loader. Kinds 1 and 2 turn the Health Connect
 * callbacks for a change-log token and for a filtered record read into a cancellable suspension.
 * Kind 3 runs the save flow of a measurement screen, and any other kind emits a pending value to a
 * flow collector. Kind 3 and the last branch return Unit; the others return what their call or
 * callback yields.
 */
package app.fonts

import actions.SwitchAction
import android.health.connect.LocalTimeRangeFilter
import android.health.connect.ReadRecordsRequestUsingFilters
import android.health.connect.TimeInstantRangeFilter
import android.health.connect.TimeRangeFilter
import android.health.connect.changelog.ChangeLogTokenRequest
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.fontfamily.FontDescriptor
import app.measurement.query.MeasurementInsertTask
import app.messaging.Logger2
import callbacks.SwitchCallback
import checks.Checks
import com.google.firebase.analytics.FirebaseAnalytics
import consumers.SwitchConsumer
import conversions.toPlatformOrigin
import errors.ErrorConsumer
import healthclient.HealthClient
import helpers.putFlag
import java.time.Instant
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import layout.ConstraintSnapshot
import listeners.ResultListener
import mainthread.MainScheduler
import mappers.SwitchFunction
import markers.Markers
import measure.MeasurementFragment
import observables.DelayedSingle
import observables.ObservableFilter
import observables.ObservableMap
import observers.CallbackObserver
import pools.Schedulers
import queries.ChangesTokenQuery
import queries.RecordsQuery
import receivers.ContinuationReceiver
import subscriptions.subscribeAction
import support.RefreshTask
import util.bundleWith
import widgets.ToggleState

/**
 * The fields have no fixed meaning of their own; each branch below reads them as different types.
 */
internal class HealthTaskContinuation(
  val arg1: Any?,
  val arg2: Any?,
  val kind: Int
) {
  /**
   * Every branch returns a value. Kinds 1 and 2 stay suspended until the continuation handed to
   * the ContinuationReceiver is resumed or cancelled.
   */
  suspend operator fun invoke(): Any? {
    when (kind) {
      0 -> return (arg1 as FontLoader).loadFont(arg2 as FontDescriptor)
      1 -> {
        val client = arg1 as HealthClient
        val query = arg2 as ChangesTokenQuery
        return suspendCancellableCoroutine { continuation ->
          val builder = ChangeLogTokenRequest.Builder()
          // Each origin filter and record type is added to the builder one by one; an empty list
          // adds nothing to the request.
          for (origin in query.originFilters) {
            builder.addDataOriginFilter(toPlatformOrigin(origin))
          }
          for (recordType in query.recordTypes) {
            builder.addRecordType(recordType.java)
          }
          val request = builder.build()
          // The platform delivers its callback on the client's executor, and the receiver passes
          // it on to the waiting continuation.
          client.manager.getChangeLogToken(request, client.executor, ContinuationReceiver(continuation))
        }
      }
      2 -> {
        val client = arg1 as HealthClient
        val query = arg2 as RecordsQuery
        return suspendCancellableCoroutine { continuation ->
          val builder = ReadRecordsRequestUsingFilters.Builder(query.recordType.java)
          val window = query.timeWindow
          // For example, a start instant with a null end instant gives an instant filter open at
          // the end, and any local bounds are ignored.
          val endTime = window.endTime
          val startTime = window.startTime
          // Instant bounds win over local bounds; with neither, read from the epoch on.
          val filter: TimeRangeFilter = if (startTime == null && endTime == null) {
            val localEndTime = window.localEndTime
            val localStartTime = window.localStartTime
            if (localStartTime == null && localEndTime == null) {
              TimeInstantRangeFilter.Builder().setStartTime(Instant.EPOCH).build()
            } else {
              LocalTimeRangeFilter.Builder().setStartTime(localStartTime).setEndTime(localEndTime).build()
            }
          } else {
            // Either instant bound may still be null here, because only the case where both are
            // null goes to the local branch.
            TimeInstantRangeFilter.Builder().setStartTime(startTime).setEndTime(endTime).build()
          }
          val filteredBuilder = builder.setTimeRangeFilter(filter).setPageSize(query.pageSize)
          for (origin in query.originFilters) {
            filteredBuilder.addDataOrigins(toPlatformOrigin(origin))
          }
          // A page token continues an earlier read, so the sort order is set only for a first
          // page. The token string must parse as a Long, or toLong throws NumberFormatException.
          val pageToken = query.pageToken
          if (pageToken != null) {
            filteredBuilder.setPageToken(pageToken.toLong())
          } else {
            filteredBuilder.setAscending(query.ascending)
          }
          val request = filteredBuilder.build()
          client.manager.readRecords(request, client.executor, ContinuationReceiver(continuation))
        }
      }
      // Here arg1 is the fragment and arg2 the listener given to the result callback. The steps
      // run in this order: haptic feedback, analytics, insert, refresh timer, form reset, busy UI,
      // reload, then the toggle, clearable and flag resets.
      3 -> {
        val fragment = arg1 as MeasurementFragment
        // This is read once, at the start, so the same answer feeds both the insert task and the
        // flag write at the end.
        val additionalAvailable = fragment.isAdditionalMeasurementAvailable.check()
        val vibrator = fragment.haptic.vibrator as Vibrator
        // On the newer path this is a 100 ms one-shot at amplitude 100; otherwise the older
        // duration-only call is used.
        if (Build.VERSION.SDK_INT > 26) {
          vibrator.vibrate(VibrationEffect.createOneShot(100L, 100))
        } else {
          vibrator.vibrate(100L)
        }
        val form = fragment.formState()
        val bundle = bundleWith("data_type", "add_measurement")
        // The same bundle goes to the log line and to analytics under the event name action.
        Logger2.shared.log("Track event %s, with params: %s", arrayOf("action", bundle.toString()))
        val activity = form.activity
        FirebaseAnalytics.getInstance(activity)
        FirebaseAnalytics.getInstance(activity).a(bundle, "action")
        // The insert runs only when systolic, diastolic and pulse are all set. Otherwise nothing
        // is stored, yet the form reset and busy state below still happen.
        if (form.systolic != null && form.diastolic != null && form.pulse != null) {
          val timeInMillis = form.calendar.timeInMillis
          val systolic = form.systolic!!
          val diastolic = form.diastolic!!
          val pulse = form.pulse!!
          // Missing optional values are stored as 0.0f and 0 rather than as null.
          val extraValue = form.extraValue?.toFloat() ?: 0.0f
          val extraLevel = form.extraLevel?.toInt() ?: 0
          val note = form.note
          val tags = form.tags
          val repository = form.repository
          val profile = repository.currentProfile()
          val dao = repository.dao
          // The task gets the opposite of the availability value read at the start.
          val task = MeasurementInsertTask(systolic, diastolic, pulse, timeInMillis, extraValue, extraLevel, note, !additionalAvailable, profile, null, dao, tags)
          val insert = ObservableMap(task, 1)
          val io = Schedulers.io
          val scheduled = insert.runOn(io).deliverOn(io)
          subscribeAction(SwitchAction(7), scheduled)
        }
        // The old timer is cancelled before a new one replaces it, so a refresher keeps at most
        // one timer from this path. The new timer fires at once and then every 10,000 ms.
        if (form.autoRefresh) {
          val refresher = form.refresher
          val oldTimer = refresher.timer as Timer?
          oldTimer?.cancel()
          refresher.timer = null
          val timer = Timer()
          refresher.timer = timer
          timer.schedule(RefreshTask(refresher), 0, 10000)
        }
        // These are cleared only after the task has captured its values, so the stored record
        // keeps them while the form starts fresh.
        form.note = null
        form.tags = Collections.emptyList()
        form.extraValue = null
        form.extraLevel = null
        val constraints = ConstraintSnapshot()
        // A constraint set is loaded from a layout resource and applied to the root only after the
        // fragment is marked busy.
        constraints.load(fragment.hostContext(), 2131558451)
        fragment.setBusy(true)
        constraints.applyTo(fragment.binding().root as ConstraintLayout)
        // The button's label is saved before it is blanked and passed to the callback built below.
        val text = (fragment.binding().saveButton as Button).getText()
        (fragment.binding().saveButton as Button).setText("")
        (fragment.binding().saveButton as Button).setClickable(false)
        val data = fragment.data
        val source = data.dao.loadAll()
        val mapper = SwitchFunction(12)
        // All stored measurements are loaded and filtered, then wrapped in a delayed single once
        // the unit and scheduler pass their null checks.
        val filtered = ObservableFilter(source, mapper, 1)
        val unit = TimeUnit.MILLISECONDS
        val computation = Schedulers.computation
        Checks.requireNonNull(unit, "unit is null")
        Checks.requireNonNull(computation, "scheduler is null")
        // The result is subscribed and delivered on the main scheduler.
        val delayed = DelayedSingle(filtered, unit, computation).runOn(MainScheduler.get()).deliverOn(MainScheduler.get())
        val callback = SwitchCallback(fragment, arg2 as ResultListener, text, 9)
        val onSuccess = SwitchConsumer(callback, 13)
        val onError = ErrorConsumer(7)
        val observer = CallbackObserver(onSuccess, 1, onError)
        delayed.subscribe(observer)
        // The observer is kept in fragment.disposables together with the fragment's other
        // subscriptions.
        fragment.disposables.add(observer)
        // Reset every toggle except the one with this key.
        val toggles = fragment.toggles
        // Entries are first copied into a separate map and reset in a second pass, so the toggles
        // map is never iterated and reset in the same loop.
        val others = LinkedHashMap<Any?, Any?>()
        for (entry in toggles.entries) {
          if ((entry.key as Number).toInt() != 2131231013) {
            others.put(entry.key, entry.value)
          }
        }
        for (entry in others.entries) {
          (entry.value as ToggleState).set(false)
        }
        // Every clearable item is cleared once the toggle reset is done.
        for (item in fragment.clearables) {
          item.clear()
        }
        // The flag is written only when the extra measurement was unavailable at the start.
        if (!additionalAvailable) {
          putFlag(fragment, "legacy_measurement", false)
        }
        return Unit
      }
      else -> {
        // Here arg1 is the collector and arg2 holds the pending value. After the emit, the slot is
        // set to null so a later run finds it empty.
        val pending = arg2 as Ref.ObjectRef<Any?>
        val nullMarker = Markers.nullValue
        val value = pending.element
        // The marker stands for a pending null value.
        val emitted = if (value === nullMarker) null else value
        (arg1 as FlowCollector<Any?>).emit(emitted)
        pending.element = null
        return Unit
      }
    }
  }
}
