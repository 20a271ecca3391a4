package app.report;

import Kb.f_2;

import app.internal.utils.GraphDataHelper;

import Pb.y_2;

import app.di.component.MeasurementCursor;

import app.di.component.UserDataController;

import bc.k_2;

import cc.m;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.ui.cards.IntelligenceProgressCardItem;

import nb.c_2;
import nb.p_2;

import xb.V_2;
import xb.q_2;
import xb.v0_2;

import app.view.Category;

import app.measurement.Measurement;

import cards.CardFactory;

import tb.b_2;

import text.StringFormatter;

import flows.CursorSource;

public final class MeasurementsMapper extends m implements k_2 {
    // selects which mapping invoke performs
    public final int mode;
    public final CardFactory renderer;

    public MeasurementsMapper(CardFactory cardFactory, int i) {
        super(1);
        this.mode = i;
        this.renderer = cardFactory;
    }

    @Override
    public final Object invoke(Object obj) {
        CardFactory cardFactory = this.renderer;
        Collection emptyList = y_2.q;
        switch (this.mode) {
            case 0:
                MeasurementCursor measurementCursor = (MeasurementCursor) obj;
                cc.k_2.f(measurementCursor, "measurementsCursor");
                if (measurementCursor.isClosed() || measurementCursor.getCount() == 0) {
                    Result emptyResult = new Result(Pb.q_2.e0(emptyList));
                    int bufferSize = c_2.q;
                    return new V_2(emptyResult);
                }
                q_2 source = c_2.j(new CursorSource(measurementCursor, 20, cardFactory), 5);
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                p_2 scheduler = f_2.b;
                b_2.b(timeUnit, "unit is null");
                b_2.b(scheduler, "scheduler is null");
                return new v0_2(source, 500, timeUnit, scheduler);
            default:
                MeasurementCursor measurementCursor2 = (MeasurementCursor) obj;
                cc.k_2.f(measurementCursor2, "measurementsCursor");
                if (measurementCursor2.getCount() == 0) {
                    return emptyList;
                }
                ArrayList arrayList = new ArrayList();
                Result result = new Result(arrayList);
                cardFactory.addAverageItems(measurementCursor2, result);
                cardFactory.addRangeItems(measurementCursor2, result);
                cardFactory.addTrendItems(measurementCursor2, result);
                cardFactory.addPeakItems(measurementCursor2, result);
                cardFactory.addTimeItems(measurementCursor2, result);
                cardFactory.addWeightItems(measurementCursor2, result);
                Collection<Category> collection = (List) ((UserDataController) cardFactory.data).tags.c().c();
                Map map = null;
                if (!collection.isEmpty()) {
                    map = GraphDataHelper.groupByCategory((UserDataController) cardFactory.data, collection, measurementCursor2);
                }
                if (collection.isEmpty() || map == null || map.isEmpty()) {
                    return arrayList;
                }
                // ids of the category items start at 9
                int i = 8;
                for (Category category : collection) {
                    Measurement[] measurements = (Measurement[]) map.get(category);
                    if (measurements != null) {
                        IntelligenceProgressCardItem intelligenceProgressCardItem = new IntelligenceProgressCardItem(0, 4095);
                        String str = category.name;
                        String label = cardFactory.getString(R.string.bp_peak);
                        cc.k_2.c(str);
                        // long category names are cut to 15 characters
                        if (str.length() > 15) {
                            String substring = str.substring(0, 15);
                            cc.k_2.e(substring, "substring(...)");
                            str = substring.concat("");
                        }
                        intelligenceProgressCardItem.title1 = StringFormatter.concat(label, ": ", str);
                        intelligenceProgressCardItem.title2 = cardFactory.getString(R.string.bp_time);
                        i++;
                        intelligenceProgressCardItem.id = i;
                        cardFactory.bindMeasurements(intelligenceProgressCardItem, measurements[0], measurements[1]);
                        result.items.add(intelligenceProgressCardItem);
                    }
                }
                return arrayList;
        }
    }
}
