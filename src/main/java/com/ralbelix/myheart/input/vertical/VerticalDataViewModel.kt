package com.ralbelix.myheart.input.vertical

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analysis.MeasurementCategory
import app.base.CalmPresenterFactory
import app.di.component.MeasurementCursor
import app.di.component.UserDataController
import app.internal.utils.RatingPrefs
import app.internal.utils.UserAction
import app.speech.CreateTagEvent
import app.speech.DeleteTagEvent
import app.speech.InitialisationState
import app.speech.NoArgEvent
import app.speech.OnAlwaysAddWeightChanged
import app.speech.OnDiastolicChanged
import app.speech.OnDismissed
import app.speech.OnOxygenChanged
import app.speech.OnPulseChanged
import app.speech.OnRated
import app.speech.OnSystolicChanged
import app.speech.OnTagChanged
import app.speech.OnWeightChanged
import app.speech.PickDateEvent
import app.speech.PickTimeEvent
import app.speech.PreCheckCalculator
import app.speech.PreCheckResult
import app.speech.RefreshCoroutine
import app.speech.StateMarker
import app.speech.UiEvent
import app.speech.UpdateDate
import app.speech.UpdateDescription
import app.speech.UpdateTag
import app.speech.UpdateTime
import app.speech.VerticalDataLambda
import app.speech.save
import app.view.Category
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import tags.Tag
import timber.log.Timber
import app.dispatch.AppContainer
import dispatch.GateHolder
// cut: waits for rating.RatingCardFactory and inputform.CollectCoroutine (missing; they feed the rating card, SpeechComposable's missing content.FragmentContent); restore when they compile
// import rating.RatingCardFactory
// import inputform.CollectCoroutine

class VerticalDataViewModel(
    val application: Application,
    val data: UserDataController,
    val categoryFlyweight: CategoryFlyweight,
    val remoteConfigController: CalmPresenterFactory,
    val settingsRepository: AppContainer,
    @JvmField val profileStore: GateHolder,
    @JvmField val locationProvider: GateHolder,
    // cut: waits for rating.RatingCardFactory (missing); restore when it compiles
    // val ratingCardFactory: RatingCardFactory,
) : ViewModel() {

    val disposables = CompositeDisposable()
    val eventRelay = PublishSubject.create<UiEvent>()

    var timerDisposable: Disposable? = null
    val weightToggleKey = "KEY_WEIGHT_TOGGLE"
    val introKey = "KEY_INTRO"
    val weatherKey = "KEY_WEATHER"
    val defaultWeight = 80f
    val maxValue = 99

    /**
     * The values last recognised from speech; save compares them with the values it stores.
     */
    var spokenSystolic: Int? = null
    var spokenDiastolic: Int? = null
    var spokenPulse: Int? = null
    var saving = false

    val preferences = PreferenceManager.getDefaultSharedPreferences(application)

    // UI State
    var uiState = InitialisationState(true, true)
    var isCalmDownShown: Boolean = false
    var isFirstLoad: Boolean = false
    var isRatingShown: Boolean = false
    /**
     * The visibility flag is true only while measurements and tags are both loading.
     */
    fun onStateChanged(v: InitialisationState) {
        uiState = v
        visibilityLive.setLiveValue(v.measurementsLoading && v.tagsLoading)
    }

    /**
     * Events emitted on eventRelay are delivered on the main thread.
     */
    val initialData: Observable<UiEvent> = eventRelay.observeOn(AndroidSchedulers.mainThread())

    // LiveData
    val visibilityLive = MutableLiveData<Boolean>()
    /**
     * This single Calendar instance is mutated in place by UpdateDate and UpdateTime.
     */
    val date = MutableLiveData(Calendar.getInstance())
    val note = MutableLiveData<String>()
    val systolic = MutableLiveData(110)
    val diastolic = MutableLiveData(80)
    val pulse = MutableLiveData(50)
    val weight = MutableLiveData(80f)
    val weightEnabled = MutableLiveData(preferences.getBoolean("KEY_WEIGHT_TOGGLE", false))
    val additionalValue = MutableLiveData(99)
    val additionalValueEnabled = MutableLiveData(false)
    val message = MutableLiveData<com.ralbelix.myheart.statistics.Category>()
    val result = MutableLiveData(false)
    val speechState = MutableLiveData(true)
    /**
     * Set true when the user has no measurement yet, to show the intro.
     */
    val events = MutableLiveData<Boolean>()
    val tags = MutableLiveData<List<Tag>>(emptyList())

    val _eventFlow = MutableStateFlow(false)
    val sharedEventFlow: StateFlow<Boolean> = _eventFlow

    /**
     * True while coarse location is not granted; the fragment then shows the weather toggle that
     * asks for it.
     */
    val weatherAvailable = application.applicationContext.checkSelfPermission(
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) != PackageManager.PERMISSION_GRANTED

    init {
        viewModelScope.launch { (RefreshCoroutine(this@VerticalDataViewModel, null, 0) as suspend () -> Unit)() }
        // cut: waits for inputform.CollectCoroutine (missing); restore when it compiles
        // ViewModelEventLauncher.launch(this, CollectCoroutine(this, null))

        val measurements = data.measurements

        // debounce passes on only the last cursor emitted after a quiet second, so a burst of
        // updates triggers one callback.
        val throttled = measurements.observeCurrentUser().debounce(1L, TimeUnit.SECONDS)
        val onCount = VerticalDataLambda(this, 0)
        disposables.add(
            throttled.map { (it as MeasurementCursor).count }
                .subscribe({ onCount(it) }, { Timber.e(it as Throwable) })
        )

        // Each user from observeUserUpdates is flat-mapped to the stream of that user's
        // measurements. The upstream is subscribed on the io scheduler.
        val userMeasurements = VerticalDataLambda(this, 11)
        val onMeasurements = VerticalDataLambda(this, 12)
        disposables.add(
            data.userManager.observeUserUpdates()
                .flatMap { userMeasurements(it) as Flowable<*> }
                .subscribeOn(Schedulers.io())
                .subscribe({ onMeasurements(it) }, { e: Throwable -> Timber.e(e) })
        )

        // The current user's measurements are loaded and transformed on io, then handed on to the
        // main-thread step. The next block repeats the same shape with different callbacks.
        val weightNotLoaded = VerticalDataLambda(this, 3)
        val lastWeight = VerticalDataLambda(this, 4)
        val onWeight = VerticalDataLambda(this, 14)
        disposables.add(
            measurements.observeCurrentUser().firstOrError()
                .filter { weightNotLoaded(it) as Boolean }
                .subscribeOn(Schedulers.io())
                .map { lastWeight(it)!! }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onWeight(it) }, { Timber.e(it as Throwable) })
        )

        val oxygenNotLoaded = VerticalDataLambda(this, 1)
        val lastOxygen = VerticalDataLambda(this, 2)
        val onOxygen = VerticalDataLambda(this, 13)
        disposables.add(
            measurements.observeCurrentUser().firstOrError()
                .filter { oxygenNotLoaded(it) as Boolean }
                .subscribeOn(Schedulers.io())
                .map { lastOxygen(it)!! }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onOxygen(it) }, { Timber.e(it as Throwable) })
        )

        // Tags are observed on io.
        val tagStream = data.tagRepository.observeTags().subscribeOn(Schedulers.io())
        val onError = VerticalDataLambda(this, 5)
        val onNext = VerticalDataLambda(this, 6)
        disposables.add(
            tagStream.subscribe({ onNext(it) }, { onError(it) })
        )

        scheduleTimer()
    }

    /**
     * The timer subscription is kept outside the bag because scheduleTimer replaces it, so it is
     * disposed separately.
     */
    override fun onCleared() {
        disposables.dispose()
        timerDisposable?.dispose()
    }

    /**
     * Ids and names are kept and every tag ends up unselected. An empty list stays empty.
     */
    fun clearRatingSelections() {
        tags.setLiveValue(
            tags.value!!
                .map { Tag(id = it.id, name = it.name, isSelected = false) }
        )
    }

    fun saveMeasurement() {
        viewModelScope.launch { save() }
    }

    /** Clears the saving state after a failed save. */
    fun resetProgress() {
        saving = false
    }

    fun handleAction(action: UserAction) {
        when (action) {
            NoArgEvent.SECOND -> {
                // Without a stored date, no picker event is sent.
                val today = date.value ?: return
                dispatchEvent(
                    PickDateEvent(
                        today[Calendar.YEAR],
                        today[Calendar.MONTH],
                        today[Calendar.DAY_OF_MONTH]
                    )
                )
            }

            NoArgEvent.THIRD -> {
                val today = date.value ?: return
                dispatchEvent(
                    PickTimeEvent(
                        today[Calendar.HOUR_OF_DAY],
                        today[Calendar.MINUTE]
                    )
                )
            }

            is OnSystolicChanged -> {
                systolic.setLiveValue(action.systolic)
                updateCategory(height = action.systolic)
            }

            is OnDiastolicChanged -> {
                diastolic.setLiveValue(action.diastolic)
                updateCategory(weight = action.diastolic)
            }

            is OnPulseChanged -> {
                pulse.setLiveValue(action.pulse)
            }

            is OnWeightChanged -> {
                weight.setLiveValue(action.weight)
            }

            is OnOxygenChanged -> {
                additionalValue.setLiveValue(action.oxygen)
            }

            is UpdateDescription -> {
                note.setLiveValue(action.description)
            }

            NoArgEvent.FOURTH -> {
                // Either a granted coarse-location permission or the consent flag stored under
                // weatherKey is enough to go ahead.
                val hasPermission = application.applicationContext.checkSelfPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED || preferences.getBoolean(
                    weatherKey,
                    false
                )

                // With neither, the UI is asked to request permission and nothing is loaded. With
                // isCalmDownShown set (the calm-down prompt was already shown for these values),
                // the measurement is saved without a new check.
                if (!hasPermission) {
                    dispatchEvent(StateMarker.dismiss)
                } else if (!isCalmDownShown) {
                    // The current systolic, diastolic and pulse are read here, on the calling
                    // thread, and captured by PreCheckCalculator before the io work starts.
                    val systolicValue = systolic.value!!
                    val diastolicValue = diastolic.value!!
                    val pulseValue = pulse.value!!
                    val single = data.measurements.observeCurrentUser().firstOrError()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                    val mapper = PreCheckCalculator(systolicValue, diastolicValue, pulseValue)
                    val onChecked = VerticalDataLambda(this, 7)
                    val onCheckError = VerticalDataLambda(this, 8)
                    // The observer joins the bag, so it is disposed in onCleared along with the
                    // other subscriptions.
                    disposables.add(
                        single.map { mapper(it) as PreCheckResult }
                            .subscribe({ onChecked(it) }, { onCheckError(it) })
                    )
                } else {
                    saveMeasurement()
                }
            }

            NoArgEvent.FIRST -> {
                // commit writes synchronously, so the consent flag is stored before the save is
                // launched.
                preferences.edit().putBoolean(weatherKey, true).commit()
                saveMeasurement()
            }

            is UpdateDate -> {
                timerDisposable?.dispose()
                val calendar = date.value!!
                // The same Calendar object is changed and set again. LiveData still notifies,
                // because setting a value does not compare it with the old one.
                calendar.set(Calendar.YEAR, action.year)
                calendar.set(Calendar.MONTH, action.month)
                calendar.set(Calendar.DAY_OF_MONTH, action.day)

                date.setLiveValue(
                    calendar
                )
                timerDisposable?.dispose()
            }

            is UpdateTime -> {
                timerDisposable?.dispose()
                val calendar = date.value!!
                calendar.set(Calendar.HOUR_OF_DAY, action.hour)
                calendar.set(Calendar.MINUTE, action.minute)
                // Seconds and milliseconds are zeroed so the stored time is a whole minute. For
                // example, 14:05:37.412 becomes 14:05:00.000.
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)

                date.setLiveValue(
                    calendar
                )
                timerDisposable?.dispose()
            }

            is OnTagChanged -> {
                // Only the tag whose id matches takes the new selection; the others keep theirs.
                // If no id matches, the content is unchanged but a new list is still set.
                tags.setLiveValue(
                    tags.value!!.map {
                        Tag(
                            id = it.id,
                            name = it.name,
                            isSelected = if (it.id == action.tag.id) action.tag.isSelected else it.isSelected,
                        )
                    }
                )
            }

            is CreateTagEvent -> {
                // The tag is created on io. The observer is kept in the bag so it is disposed with
                // the ViewModel.
                val single = data.findTagByName(action.tag)
                    .subscribeOn(Schedulers.io())
                disposables.add(single.subscribe({ }, { Timber.e(it as Throwable) }))
            }

            is DeleteTagEvent -> {
                val entity = Category(action.tag.name, action.tag.id)
                val repository = data.tagRepository
                // The deletion runs on io with the entity built from the tag's name and id.
                val single = repository.deleteTag(entity).subscribeOn(Schedulers.io())
                disposables.add(single.subscribe({ }, { e: Throwable -> Timber.e(e) }))
            }

            is UpdateTag -> {
                val entity = Category(action.tag.name, action.tag.id)
                val repository = data.tagRepository
                // The repository call is deferred until subscription and then runs on io.
                val single = repository.updateTag(entity).subscribeOn(Schedulers.io())
                disposables.add(single.subscribe({ }, { e: Throwable -> Timber.e(e) }))
            }

            NoArgEvent.FIFTH -> {
                // This flips the current value, which starts from the KEY_WEIGHT_TOGGLE preference
                // (default false).
                weightEnabled.setLiveValue(!weightEnabled.value!!)
            }

            NoArgEvent.SIXTH -> {
                viewModelScope.launch { (RefreshCoroutine(this@VerticalDataViewModel, null, 1) as suspend () -> Unit)() }
            }

            is OnAlwaysAddWeightChanged -> {
                // apply writes asynchronously. Only the preference changes here; weightToggleLive
                // is not touched.
                preferences.edit().putBoolean(weightToggleKey, action.checked).apply()
            }

            is OnDismissed -> {
                // Clearing these lets the next dictation start without the values recognised
                // before.
                spokenSystolic = null
                spokenDiastolic = null
                spokenPulse = null
            }

            is OnRated -> {
                // The flag is reset for every rating. A null score stops here, with nothing logged
                // or tracked.
                _eventFlow.value = false
                action.rating?.let { score ->
                    val bundle = Bundle().apply {
                        // The score is stored as a long under "score". For example, a score of 4
                        // gives the bundle score=4.
                        putLong("score", score.toLong())
                    }
                    Timber.d(
                        "Track event %s, with params: %s",
                        "rating",
                        bundle.toString()
                    )
                    FirebaseAnalytics.getInstance(application)
                    FirebaseAnalytics.getInstance(application).logEvent("rating", bundle)
                    RatingPrefs.disableRatingPrompt(application)
                }
            }
        }
    }

    /**
     * The defaults read the current LiveData values, so a caller can pass one changed value and
     * keep the other.
     */
    @JvmOverloads
    fun updateCategory(
        height: Int = systolic.value!!,
        weight: Int = diastolic.value!!
    ) {
        val profile = data.getCurrentUser()

        val flag = MeasurementCategory(categoryFlyweight, height, weight, profile, data, date.value!!.timeInMillis)

        // When the evaluated flag reports hypotension, its category replaces the systolic/diastolic
        // lookup entirely.
        val category = if (flag.isHypotension) {
            categoryFlyweight.hypotomia()
        } else {
            categoryFlyweight.categories().getCategory(height, weight)
        }

        // Setting the value only on change keeps observers from firing for an identical category.
        if (message.value != category) {
            message.setLiveValue(category)
        }
    }

    /**
     * Any earlier timer is disposed first, so only one ticks at a time. Ticks arrive once per
     * second on io.
     */
    fun scheduleTimer() {
        timerDisposable?.dispose()
        val ticks = Observable.interval(1L, TimeUnit.SECONDS, Schedulers.io())
        val onTick = VerticalDataLambda(this, 10)
        timerDisposable = ticks.subscribe({ onTick(it) }, { e: Throwable -> Timber.e(e) })
    }

    fun dispatchEvent(event: UiEvent) {
        eventRelay.onNext(event)
    }

    companion object {
        /**
         * On a LiveData that is not a MutableLiveData the value is silently ignored. On the main
         * thread the value is set at once; elsewhere it is posted, since the Rx callbacks set it
         * from io threads.
         */
        @JvmStatic
        fun LiveData<*>.setLiveValue(value: Any?) {
            val live = this as? MutableLiveData<Any?> ?: return
            if (Looper.myLooper() == Looper.getMainLooper()) live.value = value else live.postValue(value)
        }
    }
}
