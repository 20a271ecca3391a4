/*
 * Contract for a blood-pressure scheme: a reading's factor, category lookup by reading or id, and
 * all categories.
 */
package com.ralbelix.myheart.statistics;

import java.util.List;

public interface BPStandard {
    int getFactor(int systolic, int diastolic);
    Category getCategory(int systolic, int diastolic);
    Category getCategory(long id);
    List<Category> getAllCategories();
}
