package app.report;

// Left out of the build (excluded-sources.txt): the app's code cut from MeasurementsMapper, verbatim from the first
// commit (the class keeps a commented copy at the cut): the default mapping's per-tag peak cards, which wait for
// app/internal/utils/GraphDataHelper.java (groupByCategory) and the current user's tag list on UserDataController.
// Restore it in MeasurementsMapper.java when those compile, and delete it here.

import app.internal.utils.GraphDataHelper;
import text.StringFormatter;

public final class MeasurementsMapper extends Lambda implements Function1 {
    public final Object invoke(Object obj) {
        switch (this.mode) {
            default:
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
        }
    }
}
