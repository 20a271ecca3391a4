/*
 * Builds the intelligence screen's list state out of several RxJava streams, all run on the
 * computation scheduler. Six item streams are built: summary with premium, a per-measurement
 * callback, a one-shot card list, a 30-day graph, an app-version item and the rating prompt. They
 * are merged by one combineLatest, and that result is paired with the latest measurements.
 * ViewModelCallbacks with code 0 receives each pair and with code 1 any error. The only
 * subscription lives in disposables until onCleared, and state starts as LoadingState.idle.
 */
package com.ralbelix.myheart.intelligence

import adapters.FunctionalAdapter
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cards.CardFactory
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight
import combiners.LatestMeasurementCombiner
import app.report.MeasurementsMapper
import app.intelligence.IntelligenceState
import app.intelligence.LoadingState
import app.intelligence.RatingPromptItem
import app.intelligence.StableIdItem
import app.intelligence.IntelligenceCallback as ViewModelCallbacks
import app.measurement.query.MeasurementQuery
import measurements.MeasurementsInPeriodMapper
import app.bridge.AlarmIdAllocator
import premium.PremiumCombiner
import providers.PremiumProvider
import providers.RatingStateProvider
import summary.SummaryRangeProvider
// cut: waits for summaries.SummaryMapper (no file holds it and nothing here names it: the summary mapper is AlarmIdAllocator kind 7 below)
// import summaries.SummaryMapper
import app.report.ReportState
import transformers.FlowTransformer
import app.di.component.UserDataController
import versions.AppVersionMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

class IntelligenceFragmentViewModel(
    @JvmField val data: UserDataController,
    @JvmField val categories: CategoryFlyweight,
    @JvmField val application: Application,
    intelligenceSummaryFactory: ReportState,
    cardFactory: CardFactory,
    styledHolder: StyledHolder,
    @JvmField val ratingStateProvider: RatingStateProvider,
    private val summaryRangeProvider: SummaryRangeProvider,
    measurementsRepository: MeasurementQuery,
    val premiumProvider: PremiumProvider
) : AndroidViewModel(application) {

    /**
     * Holds the single subscription made in init, so disposing it in onCleared cancels every
     * upstream chain at once.
     */
    private val disposables = CompositeDisposable()

    @JvmField val state = MutableLiveData<IntelligenceState>().apply {
        value = LoadingState.idle
    }


    init {
        val summaryUpdates = Observable.fromPublisher(intelligenceSummaryFactory.summaryRangeProvider.updates)
        val measurementUpdates = intelligenceSummaryFactory.data.measurementQuery.allUserMeasurements()
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.computation()
        // Emits only once both the summary updates and the measurement list have emitted. The 1000
        // ms debounce folds a burst into one recombination: three saves 200 ms apart yield one
        // emission 1000 ms after the last.
        val summaryFlow = Observable.combineLatest(
            summaryUpdates,
            measurementUpdates.debounce(1000L, unit, scheduler).observeOn(scheduler),
            AlarmIdAllocator(7, intelligenceSummaryFactory)
        ).subscribeOn(scheduler).observeOn(scheduler)
        // onErrorReturn turns a failure into one fallback item and then completes, so the item
        // list keeps its last summary instead of failing.
        val insightsFlow = summaryFlow.onErrorReturn(FlowTransformer(4)).subscribeOn(scheduler).observeOn(scheduler)
        
        val premiumFlow = Observable.combineLatest(premiumProvider.premium, insightsFlow, PremiumCombiner(1)).subscribeOn(scheduler).observeOn(scheduler)
        // A null from the callback makes the !! throw, and that error reaches the code 1 handler
        // at the final subscribe.
        val doctorFlow = data.measurementQuery.allUserMeasurements().subscribeOn(scheduler).observeOn(scheduler)
            .map { ViewModelCallbacks(this, 2).invoke(it)!! }

        // take(1) builds the cards from the first measurement snapshot only, so later measurement
        // changes do not rebuild this list.
        val cardMeasurements = cardFactory.data.measurementQuery.allUserMeasurements().take(1).observeOn(scheduler)
            .switchMap { MeasurementsMapper(cardFactory, 0).invoke(it) as Observable<*> }
        val cardFlow = cardMeasurements.onErrorReturn { FunctionalAdapter(3).apply(it)!! }.subscribeOn(scheduler).observeOn(scheduler)
            .map { FunctionalAdapter(26).apply(it)!! }

        // The window is fixed when the view model is built and does not slide afterwards: built at
        // noon, it runs from noon 30 days earlier to that noon.
        val cal = Calendar.getInstance()
        val end = cal.timeInMillis
        // last 30 days
        cal.add(Calendar.DAY_OF_YEAR,-30)
        val start = cal.timeInMillis
        val density = styledHolder.context.resources.displayMetrics.density
        val userData = styledHolder.userData
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        startCalendar.timeInMillis = start
        endCalendar.timeInMillis = end
        val measurementQuery = userData.measurementQuery

        // Each change signal starts a new query over [start, end], and switchMap drops the result
        // of any query still pending.
        val periodMeasurements = measurementQuery.changes().toObservable()
            .switchMap { MeasurementsInPeriodMapper(measurementQuery, start, end, 1).invoke(it) as Observable<*> }
            .subscribeOn(scheduler).observeOn(scheduler)
        val graphFlow = periodMeasurements.map { MeasurementsMapper(cardFactory, 1).invoke(it)!! }
            .subscribeOn(scheduler).observeOn(scheduler)
            .map { FunctionalAdapter(27).apply(it)!! }

        val currentVersionFlow = measurementQuery.allUserMeasurements().subscribeOn(scheduler).observeOn(scheduler)
            .map { AppVersionMapper(28, styledHolder).invoke(it)!! }
            .subscribeOn(scheduler).observeOn(scheduler)
            .map { FunctionalAdapter(28).apply(it)!! }

        // The rating prompt shows until it is answered: its buttons store the answer (RatingClickListener).
        val ratingFlow = ratingStateProvider.store.answers()
            .map { if (it.isPresent) emptyList<StableIdItem>() else listOf(RatingPromptItem.INSTANCE) }

        val bufferSize = Observable.bufferSize()
        // The card flows are merged into one list, which FunctionalAdapter(25) sorts by the items'
        // sort keys, so the order given here does not decide the order of the cards.
        val itemsFlow = Observable.combineLatest(
            listOf(
                premiumFlow,
                doctorFlow,
                cardFlow,
                graphFlow,
                currentVersionFlow,
                ratingFlow
            ),
            { FunctionalAdapter(25).apply(it)!! },
            bufferSize
        ).subscribeOn(scheduler).observeOn(scheduler)

        // An error in any upstream that has no onErrorReturn ends this subscription after the code
        // 1 callback, and no further lists arrive.
        disposables.add(
            Observable.combineLatest(itemsFlow, measurementsRepository.allUserMeasurements(), LatestMeasurementCombiner())
                // Subscribed off the main thread, where the measurement query may not run.
                .subscribeOn(scheduler)
                .subscribe(
                    { ViewModelCallbacks(this, 0).invoke(it) },
                    { ViewModelCallbacks(this, 1).invoke(it) }
                )
        )

    }


    /**
     * Stops all chains when the view model is discarded.
     */
    override fun onCleared() {
        disposables.dispose()
    }

}
