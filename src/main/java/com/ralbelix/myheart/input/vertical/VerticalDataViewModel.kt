package com.ralbelix.myheart.input.vertical

import adapters.FunctionalAdapter
import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callbacks.BoundFunction
import callbacks.ConsumerAdapter
import category.CategoryFlyweight
import cleanup.DisposableBag
import com.google.android.gms.internal.ads.kj
import com.google.firebase.analytics.FirebaseAnalytics
import common.FatalErrors
import common.RatingHooks
import common.SingleSubscribers
import common.ViewModelEventLauncher
import app.speech.ViewStateAction
import disposal.DisposeUtils
import entities.TagEntity
import events.EventRelay
import flowables.CallbackStream
import flowables.OperatorStream
import flowables.WrappedStream
import functions.Callbacks
import handlers.ErrorConsumer
import inputform.CollectCoroutine
import app.speech.CreateTagEvent
import app.speech.DeleteTagEvent
import inputform.ErrorHandlers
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
import app.speech.RefreshCoroutine
import app.speech.SaveResultContinuation
import app.speech.StateMarker
import app.speech.UiEvent
import app.speech.UpdateDate
import app.speech.UpdateDescription
import app.speech.UpdateTag
import app.speech.UpdateTime
import app.speech.VerticalDataLambda
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import lambdas.DataFragment
import logging.Logger2
import mainthread.MainThread
import observers.ConsumerPair
import observers.ConsumerPairBuilder
import operators.CallableSingle
import operators.FlatMappedSingle
import profile.DescriptionInputBinding
import rating.RatingCardFactory
import reactive.Interval
import reactive.Stream
import app.base.CalmPresenterFactory
import app.resources.AppResourceLoader
import schedulers.WorkSchedulers
import app.dispatch.AppContainer
import services.LocationProvider
import singles.SingleConsumer
import singles.SingleHook
import singles.SingleTransform
import standards.Category
import streams.ContextHolder
import streams.SettingsUseCase
import stubs.SubscriberStubs
import tags.Tag
import tasks.BoundCall
import app.di.component.UserDataController

class VerticalDataViewModel(
    val application: Application,
    val data: UserDataController,
    val categoryFlyweight: CategoryFlyweight,
    val remoteConfigController: CalmPresenterFactory,
    val settingsRepository: AppContainer,
    val profileStore: DescriptionInputBinding,
    val locationProvider: LocationProvider,
    val ratingCardFactory: RatingCardFactory,
    val analyticsTracker: AppResourceLoader
) : ViewModel() {

    val disposables = DisposableBag()
    val eventRelay = EventRelay()

    var timerDisposable: ConsumerPairBuilder? = null
    val weightToggleKey = "KEY_WEIGHT_TOGGLE"
    val introKey = "KEY_INTRO"
    val weatherKey = "KEY_WEATHER"
    val defaultWeight = 80f
    val maxValue = 99

    var savedHeight: Int? = null
    var savedWeight: Int? = null
    var savedAge: Int? = null

    val preferences = PreferenceManager.getDefaultSharedPreferences(application)

    // UI State
    var uiState = InitialisationState(isVisible = true, isLoading = true)
    var useCachedLocation: Boolean = false
    var isFirstLoad: Boolean = false
    var isRatingShown: Boolean = false
    /**
     * The visibility flag is true only while the state is both visible and loading.
     */
    fun onStateChanged(v: InitialisationState) {
        uiState = v
        visibilityLive.setLiveValue(v.isVisible && v.isLoading)
    }

    /**
     * Events emitted on eventRelay are delivered on the main thread.
     */
    val ratingCardsSource: ContextHolder = ContextHolder(
        SettingsUseCase(1, eventRelay).deliverOn(MainThread.scheduler())
    )

    // LiveData
    val visibilityLive = MutableLiveData<Boolean>()
    /**
     * This single Calendar instance is mutated in place by UpdateDate and UpdateTime.
     */
    val birthDateLive = MutableLiveData(Calendar.getInstance())
    val heightLive = MutableLiveData<Int>()
    val heightValueLive = MutableLiveData(110)
    val weightValueLive = MutableLiveData(80)
    val ageValueLive = MutableLiveData(50)
    val targetWeightLive = MutableLiveData(80f)
    val weightToggleLive = MutableLiveData(preferences.getBoolean("KEY_WEIGHT_TOGGLE", false))
    val hypotomiaValueLive = MutableLiveData(99)
    val loadingLive = MutableLiveData(false)
    val standardLive = MutableLiveData<Category>()
    val errorLive = MutableLiveData(false)
    val visibleLive = MutableLiveData(true)
    val ratingsLive = MutableLiveData<List<Tag>>(emptyList())

    val _eventFlow = MutableStateFlow(false)
    val eventFlow: StateFlow<Boolean> = _eventFlow

    val hasLocationPermission = application.applicationContext.checkSelfPermission(
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) != PackageManager.PERMISSION_GRANTED

    init {
        ViewModelEventLauncher.launch(this, RefreshCoroutine(this, null, 0))
        ViewModelEventLauncher.launch(this, CollectCoroutine(this, null))

        val userRepository = data.userRepository

        // debounce passes on only the last user emitted after a quiet second, so a burst of
        // updates triggers one callback.
        val throttled = userRepository.observeCurrent().debounce(1L, TimeUnit.SECONDS)
        disposables.add(
            OperatorStream(throttled, DataFragment(21), 0)
                .subscribe(
                    FunctionalAdapter(VerticalDataLambda(this, 0), 14),
                    ErrorConsumer(7),
                    Callbacks.emptyAction,
                )
        )

        // Each item from observeData is flat-mapped with Stream.BUFFER_SIZE as both concurrency
        // and prefetch. The upstream is subscribed on the io scheduler.
        disposables.add(
            WrappedStream(data.observeData())
                .flatMap(
                    FunctionalAdapter(VerticalDataLambda(this, 11), 15),
                    Stream.BUFFER_SIZE,
                    Stream.BUFFER_SIZE,
                )
                .subscribeOn(WorkSchedulers.io)
                .subscribe(
                    FunctionalAdapter(VerticalDataLambda(this, 12), 5),
                    DataFragment(19),
                    Callbacks.emptyAction,
                )
        )

        // The current user is loaded and transformed on io, then handed on to the main-thread
        // step. The next block repeats the same shape with different callbacks and error handlers.
        disposables.add(
            SingleSubscribers.subscribe(
                SingleHook(
                    SingleTransform(
                        userRepository.getCurrent(),
                        0,
                        FunctionalAdapter(VerticalDataLambda(this, 3), 6)
                    ).scheduleOn(WorkSchedulers.io),
                    FunctionalAdapter(VerticalDataLambda(this, 4), 7),
                    1
                ).scheduleOn(MainThread.scheduler()),
                ErrorHandlers.onLoadError,
                VerticalDataLambda(this, 14),
            )
        )

        disposables.add(
            SingleSubscribers.subscribe(
                SingleHook(
                    SingleTransform(
                        userRepository.getCurrent(),
                        0,
                        FunctionalAdapter(VerticalDataLambda(this, 1), 9)
                    ).scheduleOn(WorkSchedulers.io),
                    FunctionalAdapter(VerticalDataLambda(this, 2), 10),
                    1
                ).scheduleOn(MainThread.scheduler()),
                ErrorHandlers.onReloadError,
                VerticalDataLambda(this, 13),
            )
        )

        // Tags are observed on io. Each emission goes through the DataFragment(23) peek before
        // reaching the consumers below.
        val tagStream = data.tagRepository.observeTags().subscribeOn(WorkSchedulers.io)
        val peekedTags = CallbackStream(tagStream, DataFragment(23), Callbacks.emptyConsumer)
        val onError = VerticalDataLambda(this, 5)
        val onNext = VerticalDataLambda(this, 6)
        // Callbacks left at their stub values fall back to the default handlers
        disposables.add(
            peekedTags.subscribe(
                if (onNext !== SubscriberStubs.onNextStub) ConsumerAdapter(20, onNext) else Callbacks.emptyConsumer,
                if (onError === SubscriberStubs.onErrorStub) Callbacks.missingErrorHandler else ConsumerAdapter(20, onError),
                Callbacks.emptyAction,
            )
        )

        scheduleTimer()
    }

    /**
     * The timer subscription is kept outside the bag because scheduleTimer replaces it, so it is
     * disposed separately.
     */
    override fun onCleared() {
        disposables.dispose()
        timerDisposable?.let { DisposeUtils.dispose(it) }
    }

    /**
     * Ids and names are kept and every tag ends up unselected. An empty list stays empty.
     */
    fun clearRatingSelections() {
        ratingsLive.setLiveValue(
            ratingsLive.value!!
                .map { Tag(id = it.id, name = it.name, isSelected = false) }
        )
    }

    fun launchRefresh() {
        viewModelScope.launch(block = SaveResultContinuation(this, null))
    }

    fun handleAction(action: ViewStateAction) {
        when (action) {
            NoArgEvent.dateClicked -> {
                // Without a stored date, no picker event is sent.
                val today = birthDateLive.value ?: return
                dispatchEvent(
                    PickDateEvent(
                        year = today[Calendar.YEAR],
                        month = today[Calendar.MONTH],
                        day = today[Calendar.DAY_OF_MONTH]
                    )
                )
            }

            NoArgEvent.timeClicked -> {
                val today = birthDateLive.value ?: return
                dispatchEvent(
                    PickTimeEvent(
                        hour = today[Calendar.HOUR_OF_DAY],
                        minute = today[Calendar.MINUTE]
                    )
                )
            }

            is OnSystolicChanged -> {
                heightValueLive.setLiveValue(action.value)
                updateCategory(height = action.value)
            }

            is OnDiastolicChanged -> {
                weightValueLive.setLiveValue(action.value)
                updateCategory(weight = action.value)
            }

            is OnPulseChanged -> {
                ageValueLive.setLiveValue(action.value)
            }

            is OnWeightChanged -> {
                targetWeightLive.setLiveValue(action.value)
            }

            is OnOxygenChanged -> {
                hypotomiaValueLive.setLiveValue(action.value)
            }

            is UpdateDescription -> {
                heightLive.setLiveValue(action.value)
            }

            NoArgEvent.weatherClicked -> {
                // Either a granted coarse-location permission or the consent flag stored under
                // weatherKey is enough to go ahead.
                val hasPermission = application.applicationContext.checkSelfPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED || preferences.getBoolean(
                    weatherKey,
                    false
                )

                // With neither, the UI is asked to request permission and nothing is loaded. With
                // useCachedLocation set, the refresh coroutine runs instead of a fresh lookup.
                if (!hasPermission) {
                    dispatchEvent(StateMarker.requestPermission)
                } else if (!useCachedLocation) {
                    // The current height, weight and age are read here, on the calling thread, and
                    // captured by PreCheckCalculator before the io work starts.
                    val heightValue = heightValueLive.value!!
                    val weightValue = weightValueLive.value!!
                    val ageValue = ageValueLive.value!!
                    val single = data.userRepository.getCurrent()
                        .subscribeOn(WorkSchedulers.io)
                        .observeOn(WorkSchedulers.io)
                    val mapper = FunctionalAdapter(PreCheckCalculator(heightValue, weightValue, ageValue), 11)
                    val observer = ConsumerPair(
                        FunctionalAdapter(VerticalDataLambda(this, 7), 12),
                        1,
                        FunctionalAdapter(VerticalDataLambda(this, 8), 13)
                    )
                    // NullPointerException from subscribe is rethrown unchanged. Any other
                    // throwable is first passed to FatalErrors.throwIfFatal, then rethrown wrapped
                    // in a NullPointerException whose cause is the original error.
                    try {
                        single.subscribe(kj(observer, 2, mapper))
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        FatalErrors.throwIfFatal(e)
                        val wrapped = NullPointerException("subscribeActual failed")
                        wrapped.initCause(e)
                        throw wrapped
                    }
                    // The observer joins the bag only after subscribe returns, so it is disposed
                    // in onCleared along with the other subscriptions.
                    disposables.add(observer)
                } else {
                    launchRefresh()
                }
            }

            NoArgEvent.locationConsentGiven -> {
                // commit writes synchronously, so the consent flag is stored before the refresh is
                // launched.
                preferences.edit().putBoolean(weatherKey, true).commit()
                launchRefresh()
            }

            is UpdateDate -> {
                timerDisposable?.let { DisposeUtils.dispose(it) }
                val calendar = birthDateLive.value!!
                // The same Calendar object is changed and set again. LiveData still notifies,
                // because setting a value does not compare it with the old one.
                calendar.set(Calendar.YEAR, action.year)
                calendar.set(Calendar.MONTH, action.month)
                calendar.set(Calendar.DAY_OF_MONTH, action.day)

                birthDateLive.setLiveValue(
                    calendar
                )
                timerDisposable?.let { DisposeUtils.dispose(it) }
            }

            is UpdateTime -> {
                timerDisposable?.let { DisposeUtils.dispose(it) }
                val calendar = birthDateLive.value!!
                calendar.set(Calendar.HOUR_OF_DAY, action.hour)
                calendar.set(Calendar.MINUTE, action.minute)
                // Seconds and milliseconds are zeroed so the stored time is a whole minute. For
                // example, 14:05:37.412 becomes 14:05:00.000.
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)

                birthDateLive.setLiveValue(
                    calendar
                )
                timerDisposable?.let { DisposeUtils.dispose(it) }
            }

            is OnTagChanged -> {
                // Only the tag whose id matches takes the new selection; the others keep theirs.
                // If no id matches, the content is unchanged but a new list is still set.
                ratingsLive.setLiveValue(
                    ratingsLive.value!!.map {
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
                val single = data.createTag(action.name)
                    .subscribeOn(WorkSchedulers.io)
                val observer = SingleConsumer(1, DataFragment(18))
                single.subscribe(observer)
                disposables.add(observer)
            }

            is DeleteTagEvent -> {
                val entity = TagEntity(action.category.name, action.category.id)
                val repository = data.tagRepository
                // The tag source is loaded first, then the bound repository call runs with the
                // entity built from the category's name and id.
                val single = FlatMappedSingle(
                    repository.tagSource.load(),
                    BoundFunction(repository, 11, entity),
                    1
                ).subscribeOn(WorkSchedulers.io)
                val observer = SingleConsumer(1, DataFragment(20))
                single.subscribe(observer)
                disposables.add(observer)
            }

            is UpdateTag -> {
                val entity = TagEntity(action.tag.name, action.tag.id)
                val repository = data.tagRepository
                // The repository call is deferred until subscription and then runs on io.
                val single = CallableSingle(BoundCall(repository, 5, entity), 1)
                    .subscribeOn(WorkSchedulers.io)
                val observer = SingleConsumer(1, DataFragment(22))
                single.subscribe(observer)
                disposables.add(observer)
            }

            NoArgEvent.weightToggleClicked -> {
                // This flips the current value, which starts from the KEY_WEIGHT_TOGGLE preference
                // (default false).
                weightToggleLive.setLiveValue(!weightToggleLive.value!!)
            }

            NoArgEvent.reloadClicked -> {
                ViewModelEventLauncher.launch(this, RefreshCoroutine(this, null, 1))
            }

            is OnAlwaysAddWeightChanged -> {
                // apply writes asynchronously. Only the preference changes here; weightToggleLive
                // is not touched.
                preferences.edit().putBoolean(weightToggleKey, action.enabled).apply()
            }

            is OnDismissed -> {
                // Clearing these lets the next load start without the values kept from before the
                // dismissal.
                savedHeight = null
                savedWeight = null
                savedAge = null
            }

            is OnRated -> {
                // The flag is reset for every rating. A null score stops here, with nothing logged
                // or tracked.
                _eventFlow.value = false
                action.score?.let { score ->
                    val bundle = Bundle().apply {
                        // The score is stored as a long under "score". For example, a score of 4
                        // gives the bundle score=4.
                        putLong("score", score.toLong())
                    }
                    Logger2.tree.log(
                        "Track event %s, with params: %s",
                        "rating",
                        bundle.toString()
                    )
                    FirebaseAnalytics.getInstance(application)
                    FirebaseAnalytics.getInstance(application).a(bundle, "rating")
                    RatingHooks.afterRating(application)
                }
            }
        }
    }

    /**
     * The defaults read the current LiveData values, so a caller can pass one changed value and
     * keep the other.
     */
    fun updateCategory(
        height: Int = heightValueLive.value!!,
        weight: Int = weightValueLive.value!!
    ) {
        val profile = data.getProfile()

        val flag = categoryFlyweight.evaluate(profile, data, height, weight)

        // When the evaluated flag reports hypotomia, its standard replaces the height/weight
        // lookup entirely.
        val category = if (flag.isHypotomia()) {
            categoryFlyweight.getHypotomiaStandard()
        } else {
            categoryFlyweight.getStandard().getCategory(height, weight)
        }

        // Setting the value only on change keeps observers from firing for an identical category.
        if (standardLive.value != category) {
            standardLive.setLiveValue(category)
        }
    }

    /**
     * Any earlier timer is disposed first, so only one ticks at a time. Ticks arrive once per
     * second on io.
     */
    fun scheduleTimer() {
        timerDisposable?.let { DisposeUtils.dispose(it) }
        val ticks = Interval.create(TimeUnit.SECONDS, WorkSchedulers.io)
        val observer = ConsumerPairBuilder(
            FunctionalAdapter(VerticalDataLambda(this, 10), 8),
            Callbacks.missingErrorHandler
        )
        ticks.subscribe(observer)
        timerDisposable = observer
    }

    fun dispatchEvent(event: UiEvent) {
        eventRelay.emit(event)
    }

    companion object {
        /**
         * On a LiveData that is not a MutableLiveData the value is silently ignored.
         */
        fun LiveData<*>.setLiveValue(value: Any?) {
            (this as? MutableLiveData<Any?>)?.value = value
        }
    }
}
