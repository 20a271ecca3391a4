/*
 * Scheme built once from localized names: the caller-supplied hypotomiaCategory, an isolated
 * category with its own IsolatedClassificator, and six graded categories with ids 4 to 9 sharing
 * the given classificator. Reading lookup walks the list in insertion order and returns a copy of
 * the first used category that accepts the reading, or null. Id lookup returns the stored instance
 * itself.
 */
package com.ralbelix.myheart.statistics;

import android.content.Context;

import com.ralbelix.myheart.R;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

import java.util.ArrayList;
import java.util.List;

public class ESHESCStandard implements BPStandard{
    private final List<Category> categoriesList;

    public ESHESCStandard(Context context, Classificator classificator,
                          Category hypotomiaCategory){

        String hypertension3 = context.getString(R.string.bp_classes_stage_3_hypertension);
        String hypertension2 = context.getString(R.string.bp_classes_stage_2_hypertension);
        String hypertension1 = context.getString(R.string.bp_classes_stage_1_hypertension);
        String isolated = context.getString(R.string.bp_classes_isolated);
        String correctHigh = context.getString(R.string.bp_classes_high_correct);
        String correct = context.getString(R.string.bp_classes_normal);
        String optimal = context.getString(R.string.bp_classes_optimal);


        categoriesList = new ArrayList<Category>();
        // Order matters for lookup: hypotomiaCategory is tried first and the isolated category (id
        // 10) second, so a reading either of them accepts never reaches the graded bands.
        categoriesList.add(hypotomiaCategory);
        categoriesList.add(new Category(10, isolated,140,300,0,90, 0xFF9999FF,
                new CategoryFlyweight.IsolatedClassificator()));

        categoriesList.add(new Category(4, optimal,0,119,  0, 79,   0xFF00FF00, classificator));
        categoriesList.add(new Category(5, correct,120,129,80, 84,  0xFFFFFF00, classificator));
        categoriesList.add(new Category(6, correctHigh,130,139,85,89,0xFFFFBB00, classificator));
        categoriesList.add(new Category(7, hypertension1,140,159,90, 99,0xFFFF9900, classificator));
        categoriesList.add(new Category(8, hypertension2,160,179,100, 109,0xFFFF5500, classificator));
        categoriesList.add(new Category(9, hypertension3,180,300,110, 300, 0xFFFF0000, classificator));
    }

    @Override
    public Category getCategory(int systolic, int diastolic) {
        Category category = null;
        for(Category bpClass : categoriesList){
            if(bpClass.isUsed()) {
                if (bpClass.isBPClass(systolic, diastolic)) {
                    category = new Category(bpClass);
                    break;
                }
            }
        }
        return category;
    }

    @Override
    public int getFactor(int systolic, int diastolic) {
        // The factor is the plain sum, so 120/80 scores 200 and 140/90 scores 230; StatsUtils
        // treats the lowest factor as best.
        return systolic + diastolic;
    }

    @Override
    public List<Category> getAllCategories() {
        // Returns the live list, so changing a category's used flag through it changes which
        // categories getCategory(int, int) considers.
        return this.categoriesList;
    }

    @Override
    public Category getCategory(long id) {
        for(Category category : categoriesList){
            if(category.getId() == id)
                return category;
        }
        return null;
    }
}
