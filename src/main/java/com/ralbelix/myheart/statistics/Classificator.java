/*
 * Decides whether a reading belongs to a category, either from raw values and bounds or from a
 * measurement and category.
 */
package com.ralbelix.myheart.statistics;

import app.measurement.Measurement;

public interface Classificator {
    boolean isClassificated(int systolic, int diastolic,
                            int minSys, int maxSys,
                            int minDia, int maxDia);

    boolean isClassificated(Measurement measurement,
                        Category currentCategory);
}
