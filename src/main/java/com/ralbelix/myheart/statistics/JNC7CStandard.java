/*
 * Scheme made of the caller-supplied hypotomia category followed by four graded bands with ids 0
 * to 3, all sharing one classificator. Reading lookup returns a copy of the first used category in
 * list order that accepts the reading, or null; id lookup returns the stored instance or null.
 */
package com.ralbelix.myheart.statistics;

import android.content.Context;

import com.ralbelix.myheart.R;

import java.util.ArrayList;
import java.util.List;

public class JNC7CStandard implements BPStandard {

    private final List<Category> categoriesList;

    public JNC7CStandard(Context context, Classificator classificator, Category hypotomia) {
        super();
        String hypertension2 = context.getString(R.string.bp_classes_stage_2_hypertension);
        String hypertension1 = context.getString(R.string.bp_classes_stage_1_hypertension);
        String prehypertension = context.getString(R.string.bp_classes_prehypertension);
        String normal = context.getString(R.string.bp_classes_normal);

        categoriesList = new ArrayList<Category>();
        // Hypotomia is tried before every band, so a reading it accepts is never matched to the id
        // 0 band.
        categoriesList.add(hypotomia);
        categoriesList.add(new Category(0, normal,0,119,0, 79, 0xFF00FF00, classificator));
        categoriesList.add(new Category(1, prehypertension,120,139,80, 89, 0xFFFFFF00, classificator));
        categoriesList.add(new Category(2, hypertension1,140,159,90, 99, 0xFFFF8800, classificator));
        categoriesList.add(new Category(3, hypertension2,160,300,100, 300, 0xFFFF0000, classificator));
    }

    @Override
    public Category getCategory(int systolic, int diastolic){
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
        // Sum of both pressures, so 130/85 gives 215, the same rule as ESHESCStandard.
        return systolic + diastolic;
    }

    @Override
    public List<Category> getAllCategories() {
        return this.categoriesList;
    }

    @Override
    public Category getCategory(long id) {
        // Linear scan; an unknown id yields null, which getClassifiedData in StatsUtils then uses
        // as a grouping key.
        for(Category category : categoriesList){
            if(category.getId() == id)
                return category;
        }
        return null;
    }
}
