/*
 * Saves the reading held in the view model's live values. If values were recognized from speech,
 * it first logs a speech analytics event saying whether all, none or some of them match what is
 * being saved, and clears them. It then builds a MeasurementInsertTask and runs it on the IO
 * scheduler. The outcome goes to SaveMeasurementAction or the error lambda on the main thread.
 */
package app.speech

import android.os.Bundle
import app.measurement.query.MeasurementInsertTask
import app.view.Category
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralbelix.myheart.input.vertical.VerticalDataViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.Locale

suspend fun VerticalDataViewModel.save() {
    runCatching {
        val enabled = settingsRepository.isEnabled()
        saving = false
        val source = data
        // Each !! throws when its live value is unset; runCatching around the body catches that,
        // so no task is built and nothing is saved or reported.
        val systolicValue = this.systolic.value!!
        val diastolicValue = this.diastolic.value!!
        val pulseValue = this.pulse.value!!
        val spokenSystolicValue = spokenSystolic
        // Compare the values recognized from speech with the ones being saved
        if (spokenSystolicValue != null || spokenDiastolic != null || spokenPulse != null) {
            // A field matches only if it was spoken and equals the saved value, so an unspoken
            // field counts as a mismatch. With only systolic spoken as 120 and saved as 120, the
            // result is match_some, not match_all.
            val systolicMatches = spokenSystolicValue != null && systolicValue == spokenSystolicValue
            val spokenDiastolicValue = spokenDiastolic
            val diastolicMatches = spokenDiastolicValue != null && diastolicValue == spokenDiastolicValue
            val spokenPulseValue = spokenPulse
            val pulseMatches = spokenPulseValue != null && pulseValue == spokenPulseValue
            val context = this.application
            // Each branch sends the same speech event carrying the result and the device language;
            // only the result string differs.
            if (systolicMatches && diastolicMatches && pulseMatches) {
                val applicationContext = context.applicationContext
                val bundle = Bundle()
                bundle.putString("result", "match_all")
                bundle.putString("locale", Locale.getDefault().language)
                Timber.d("Track event %s, with params: %s", "speech", bundle.toString())
                FirebaseAnalytics.getInstance(applicationContext)
                FirebaseAnalytics.getInstance(applicationContext).logEvent("speech", bundle)
            } else if (!systolicMatches && !diastolicMatches && !pulseMatches) {
                val applicationContext = context.applicationContext
                val bundle = Bundle()
                bundle.putString("result", "no_match")
                bundle.putString("locale", Locale.getDefault().language)
                Timber.d("Track event %s, with params: %s", "speech", bundle.toString())
                FirebaseAnalytics.getInstance(applicationContext)
                FirebaseAnalytics.getInstance(applicationContext).logEvent("speech", bundle)
            } else {
                val applicationContext = context.applicationContext
                val bundle = Bundle()
                bundle.putString("result", "match_some")
                bundle.putString("locale", Locale.getDefault().language)
                Timber.d("Track event %s, with params: %s", "speech", bundle.toString())
                FirebaseAnalytics.getInstance(applicationContext)
                FirebaseAnalytics.getInstance(applicationContext).logEvent("speech", bundle)
            }
            // Clearing the spoken values means each recognition is reported once; a later save
            // without new speech skips the comparison.
            spokenSystolic = null
            spokenDiastolic = null
            spokenPulse = null
        }
        val timeInMillis = date.value!!.timeInMillis
        // A disabled optional field is saved as zero instead of whatever its slider still holds.
        val weightValue = if (weightEnabled.value!!) weight.value!! else 0f
        val additional = if (additionalValueEnabled.value!!) additionalValue.value!! else 0
        val noteText = note.value
        // Only selected tags are kept, each converted to Category(name, id); a null tag list
        // becomes an empty list.
        val selectedTags = tags.value?.filter { it.isSelected }
                ?.map { Category(it.name, it.id) } ?: emptyList()
        val user = source.getCurrentUser()
        val category = source.measurements
        // The flag passed after the note is the negation of settingsRepository.isEnabled(), while
        // SaveMeasurementAction receives the value itself.
        val task = MeasurementInsertTask(
                systolicValue,
                diastolicValue,
                pulseValue,
                timeInMillis,
                weightValue,
                additional,
                noteText,
                !enabled,
                user,
                null,
                category,
                selectedTags
        )
        val onSaved = SaveMeasurementAction(this, enabled)
        val onError = VerticalDataLambda(this, 9)
        // The disposable is kept in the view model's disposables, and doFinally runs on both
        // success and error: the next save checks its values again.
        val observer = Single.fromCallable(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { isCalmDownShown = false }
                .subscribe({ onSaved(it) }, { onError(it) })
        disposables.add(observer)
    }
}
