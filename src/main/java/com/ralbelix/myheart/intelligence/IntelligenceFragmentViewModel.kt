package com.ralbelix.myheart.intelligence

import adapters.FunctionalAdapter
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.N_2
import cards.CardFactory
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight
import combiners.LatestMeasurementCombiner
import app.report.MeasurementsMapper
import app.intelligence.LoadingState
import app.intelligence.IntelligenceCallback as ViewModelCallbacks
import mapping.MapperAdapter
import app.measurement.query.MeasurementQuery
import measurements.MeasurementsInPeriodMapper
import premium.PremiumCombiner
import providers.PremiumProvider
import providers.RatingStateProvider
import providers.SummaryRangeProvider
import results.ResultMapper
import app.fit.StyledHolder
import summaries.SummaryMapper
import summary.CardMeasurementsMapper
import app.report.ReportState
import transformers.FlowTransformer
import app.di.component.UserDataController
import versions.AppVersionMapper
import java.util.Calendar
import java.util.concurrent.TimeUnit

class IntelligenceFragmentViewModel(
    @JvmField val data: UserDataController,
    @JvmField val categories: CategoryFlyweight,
    @JvmField val application: Application,
    intelligenceSummaryFactory: ReportState,
    cardFactory: CardFactory,
    styledHolder: StyledHolder,
    private val ratingStateProvider: RatingStateProvider,
    private val summaryRangeProvider: SummaryRangeProvider,
    measurementsRepository: MeasurementQuery,
    private val premiumProvider: PremiumProvider
) : AndroidViewModel(application) {

    private val disposables = pb.b_2()

    val state = N_2<LoadingState>().apply {
        i(LoadingState.idle)
    }


    init {
        val summaryUpdates = xb.w_2(intelligenceSummaryFactory.summarySource.updates)
        val measurementUpdates = xb.f0_2(intelligenceSummaryFactory.userData.measurementQuery.allUserMeasurements(), 1)
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Kb.f_2.b
        tb.b_2.b(unit, "unit is null")
        tb.b_2.b(scheduler, "scheduler is null")
        // Each new summary is paired with the latest measurement list, which is debounced by one
        // second so a burst of edits produces one recompute instead of one per row.
        val summaryFlow = nb.c_2.d(
            summaryUpdates,
            xb.v0_2(measurementUpdates, 1000L, unit, scheduler).o(scheduler),
            SummaryMapper(7, intelligenceSummaryFactory)
        ).t(scheduler).o(scheduler)
        val insightsFlow = xb.X_2(summaryFlow, FlowTransformer(4), 1).t(scheduler).o(scheduler)

        val premiumFlow = nb.c_2.d(premiumProvider.premium, insightsFlow, PremiumCombiner(1)).t(scheduler).o(scheduler)
        val doctorFlow = xb.X_2(
            data.measurementQuery.allUserMeasurements().t(scheduler).o(scheduler),
            FunctionalAdapter(ViewModelCallbacks(this, 2), 20),
            0
        )

        val cardMeasurements = xb.f0_2(cardFactory.userData.measurementQuery.allUserMeasurements(), 1).o(scheduler)
            .u(FunctionalAdapter(CardMeasurementsMapper(cardFactory, 0), 24))
        val cardFlow = xb.X_2(
            xb.X_2(cardMeasurements, FlowTransformer(3), 1).t(scheduler).o(scheduler),
            ResultMapper(26),
            0
        )

        // The window runs from now back thirty calendar days; both ends are fixed when the view
        // model is built, so a screen kept open past midnight keeps the old range.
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

        val periodMeasurements = measurementQuery.dao.observeChanges()
            .u(MapperAdapter(MeasurementsInPeriodMapper(measurementQuery, start, end, 1), 17))
            .t(scheduler).o(scheduler)
        val graphFlow = xb.X_2(
            xb.X_2(periodMeasurements, FunctionalAdapter(MeasurementsMapper(density, 1, styledHolder), 22), 0)
                .t(scheduler).o(scheduler),
            ResultMapper(27),
            0
        )

        val currentVersionFlow = xb.X_2(
            xb.X_2(
                measurementQuery.allUserMeasurements().t(scheduler).o(scheduler),
                FunctionalAdapter(AppVersionMapper(28, styledHolder), 21),
                0
            ).t(scheduler).o(scheduler),
            ResultMapper(28),
            0
        )

        val bufferSize = nb.c_2.q
        tb.b_2.c(bufferSize, "bufferSize")
        // The five card flows are merged into one list; the order given here is the order the
        // cards appear in.
        val itemsFlow = xb.d_2(
            listOf(
                premiumFlow,
                doctorFlow,
                cardFlow,
                graphFlow,
                currentVersionFlow
            ),
            ResultMapper(25),
            bufferSize
        ).t(scheduler).o(scheduler)

        // The combined list is held only while this view model lives; the subscription is added to
        // disposables so onCleared can stop it.
        disposables.b(
            nb.c_2.d(itemsFlow, measurementsRepository.allUserMeasurements(), LatestMeasurementCombiner())
                .q(
                    FunctionalAdapter(ViewModelCallbacks(this, 0), 18),
                    FunctionalAdapter(ViewModelCallbacks(this, 1), 19),
                    tb.b_2.c
                )
        )

    }


    /**
     * Disposing here stops every stream built in init, so no callback reaches this view model
     * after the screen is gone.
     */
    override fun onCleared() {
        disposables.e()
    }

}
