/*
 * Turns stream results into screen state or chart items for the view model. Kinds 0 and 1 post a
 * ResultState, LoadingState or ErrorState to the view model's state LiveData and return Unit. The
 * default kind returns a list holding one statistics ChartItem. That path walks the cursor once,
 * keeping sums, per-field extremes and the readings with the lowest and highest
 * systolic-plus-diastolic total. It then wraps five PeriodStatistics rows as SingleItems under a
 * title with the log count.
 */
package app.intelligence;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import analysis.MeasurementCategory;
import com.ralbelix.myheart.statistics.Category;
import app.di.component.MeasurementCursor;
import app.di.component.UserDataController;
import app.internal.utils.FragmentHelper;
import app.measurement.Measurement;
import app.measurement.User;
import stats.PeriodStatistics;
import app.ui.cards.SingleItem;
import kotlin.collections.CollectionsKt;

import com.ralbelix.myheart.R;
import com.ralbelix.myheart.intelligence.IntelligenceFragmentViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One callback class serving three roles chosen by kind: 0 handles a loaded list with its cursor,
 * 1 handles an error, any other builds statistics from a cursor. The streams call it on their
 * worker threads, so the state is posted to the main thread.
 */
public final class IntelligenceCallback extends Lambda implements Function1 {
	/**
	 * Fixed at construction. It decides both what p1 is cast to in invoke and what invoke returns.
	 */
	public final int kind;
	public final IntelligenceFragmentViewModel viewModel;

	public IntelligenceCallback(final IntelligenceFragmentViewModel viewModel, final int kind) {
		super(1);
		this.kind = kind;
		this.viewModel = viewModel;
	}

	@Override
	public final Object invoke(Object p1) {
		return switch (kind) {
			case 0 -> {
				var pair = (Pair) p1;
				var list = (List) pair.getFirst();
				var cursor = (MeasurementCursor) pair.getSecond();
				// With fewer than three logs the screen stays in the loading state and the list is
				// dropped. For example, a cursor of 2 rows posts LoadingState.loading.
				if (cursor.getCount() < 3) {
					this.viewModel.state.postValue(LoadingState.loading);
				} else {
					var liveData = this.viewModel.state;
					Intrinsics.checkNotNull(list);
					liveData.postValue(new ResultState(list));
				}
				yield Unit.INSTANCE;
			}
			case 1 -> {
				var throwable = (Throwable) p1;
				var liveData = this.viewModel.state;
				Intrinsics.checkNotNull(throwable);
				liveData.postValue(new ErrorState(throwable));
				yield Unit.INSTANCE;
			}
			default -> {
				var cursor = (MeasurementCursor) p1;
				Intrinsics.checkNotNullParameter(cursor, "cursor");
				// A closed or empty cursor yields an empty list. This also keeps buildStatistics
				// from dividing by a zero count or reading a missing first row.
				yield !cursor.isClosed() && cursor.getCount() != 0 ? buildStatistics(cursor, this.viewModel) : EmptyList.INSTANCE;
			}
		};
	}

	// Summarizes all measurements of the cursor into lowest, average, highest and extreme rows
	private static List buildStatistics(final MeasurementCursor cursor, final IntelligenceFragmentViewModel viewModel) {
		UserDataController data = viewModel.data;
		User user = data.getCurrentUser2();
		// The cursor moves to the first row before the do-while so that row seeds lowest and
		// highest, and the loop then visits every row including the first.
		cursor.moveToFirst();
		Measurement lowest = cursor.getMeasurement();
		int pulseSum = 0;
		int weightCount = 0;
		int maxPulse = Integer.MIN_VALUE;
		int maxSystolic = Integer.MIN_VALUE;
		int maxDiastolic = Integer.MIN_VALUE;
		int minSystolic = Integer.MAX_VALUE;
		int minDiastolic = Integer.MAX_VALUE;
		int minPulse = Integer.MAX_VALUE;
		float weightSum = 0.0F;
		float maxWeight = 0.0F;
		float minWeight = Integer.MAX_VALUE;
		Measurement highest = lowest;
		int systolicSum = 0;
		int diastolicSum = 0;
		do {
			Measurement measurement = cursor.getMeasurement();
			systolicSum += measurement.systolic;
			diastolicSum += measurement.diastolic;
			int pulse = measurement.pulse;
			pulseSum += pulse;
			float weight = measurement.weight;
			// Zero weights are left out of the weight sum, count, minimum and maximum, so readings
			// without a weight do not pull the average or minimum down to zero.
			if (weight != 0.0F) {
				weightSum += weight;
				weightCount++;
			}
			maxPulse = Math.max(maxPulse, pulse);
			minPulse = Math.min(minPulse, measurement.pulse);
			maxSystolic = Math.max(maxSystolic, measurement.systolic);
			minSystolic = Math.min(minSystolic, measurement.systolic);
			maxDiastolic = Math.max(maxDiastolic, measurement.diastolic);
			minDiastolic = Math.min(minDiastolic, measurement.diastolic);
			if (measurement.weight != 0.0F) {
				maxWeight = Math.max(maxWeight, measurement.weight);
				minWeight = Math.min(minWeight, measurement.weight);
			}
			int total = measurement.diastolic + measurement.systolic;
			// The comparisons are strict, so on equal totals the earliest reading stays as lowest
			// or highest.
			if (total < lowest.diastolic + lowest.systolic) {
				lowest = measurement;
			}
			if (total > highest.diastolic + highest.systolic) {
				highest = measurement;
			}
		} while (cursor.moveToNext());
		// Integer division truncates. For example, a systolic sum of 365 over 3 rows gives 121.
		int avgSystolic = systolicSum / cursor.getCount();
		int avgDiastolic = diastolicSum / cursor.getCount();
		int avgPulse = pulseSum / cursor.getCount();
		// With no weighted rows weightSum is still 0, so the average weight comes out as 0 rather
		// than a division by zero.
		float avgWeight = weightCount > 0 ? weightSum / weightCount : weightSum;
		float lowestWeight = minWeight == Integer.MAX_VALUE ? 0.0F : minWeight;
		var list = new ArrayList();
		// Minimums are taken per field and may come from different readings. For example, 120/80
		// and 110/85 give a minimum row of 110/80. Each row also gets the systolic-diastolic gap,
		// their average and a category computed for the current time.
		int diff = Math.abs(minSystolic - minDiastolic);
		int avg = (int) FragmentHelper.average(minSystolic, minDiastolic);
		CategoryFlyweight categories = viewModel.categories;
		Category category = new MeasurementCategory(categories, minSystolic, minDiastolic, user, data, System.currentTimeMillis()).getBpCategory();
		// The leading PeriodStatistics codes run 2, 1, 3, 4, 5 in list order: minimum, average,
		// maximum, lowest-total reading, highest-total reading.
		list.add(new PeriodStatistics(2, minSystolic, minDiastolic, minPulse, lowestWeight, diff, avg, category));
		diff = Math.abs(avgSystolic - avgDiastolic);
		avg = (int) FragmentHelper.average(avgSystolic, avgDiastolic);
		category = new MeasurementCategory(categories, avgSystolic, avgDiastolic, user, data, System.currentTimeMillis()).getBpCategory();
		list.add(new PeriodStatistics(1, avgSystolic, avgDiastolic, avgPulse, avgWeight, diff, avg, category));
		diff = Math.abs(maxSystolic - maxDiastolic);
		avg = (int) FragmentHelper.average(maxSystolic, maxDiastolic);
		category = new MeasurementCategory(categories, maxSystolic, maxDiastolic, user, data, System.currentTimeMillis()).getBpCategory();
		list.add(new PeriodStatistics(3, maxSystolic, maxDiastolic, maxPulse, maxWeight, diff, avg, category));
		diff = Math.abs(lowest.systolic - lowest.diastolic);
		avg = (int) FragmentHelper.average(lowest.systolic, lowest.diastolic);
		category = new MeasurementCategory(categories, lowest.systolic, lowest.diastolic, user, data, System.currentTimeMillis()).getBpCategory();
		list.add(new PeriodStatistics(4, lowest.systolic, lowest.diastolic, lowest.pulse, lowest.weight, diff, avg, category));
		diff = Math.abs(highest.systolic - highest.diastolic);
		avg = (int) FragmentHelper.average(highest.systolic, highest.diastolic);
		category = new MeasurementCategory(categories, highest.systolic, highest.diastolic, user, data, System.currentTimeMillis()).getBpCategory();
		list.add(new PeriodStatistics(5, highest.systolic, highest.diastolic, highest.pulse, highest.weight, diff, avg, category));
		var type = ChartType.STATISTICS;
		var itemsList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
		for (PeriodStatistics reportRow : (ArrayList<PeriodStatistics>) list) {
			Intrinsics.checkNotNull(reportRow);
			itemsList.add(new SingleItem(reportRow));
		}
		var title = viewModel.application.getApplicationContext().getString(R.string.title_logs) + ": " + cursor.getCount();
		// Defaults bit 8 forces the legend off. Bit 4 is clear, so the log count title is kept.
		return Collections.singletonList(new ChartItem(type, itemsList, title, false, 8));
	}
}
