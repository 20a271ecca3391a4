/*
 * Create, read, update and delete contract for measurements, plus a bulk delete for one user and
 * an invalidate call that takes a context.
 */
package com.ralbelix.myheart.data;

import android.content.Context;

import com.ralbelix.extras.core.data.User;
import com.ralbelix.extras.ui.tags.Tag;
import com.ralbelix.myheart.data.types.Measurement;

import java.util.List;

public interface IMeasurementAccess {

	List<Measurement> getAllMeasurements();
	void updateMeasurement(Measurement measurement);
	Measurement getMeasurement(long id);
	void deleteMeasurement(Measurement measurement);
    Measurement createMeasurement(int systolic, int diastolic, int pulse, long date, float weight, String note, List<Tag> tags, long category, User user);
    void deleteAllMeasurements(User currentUser);

    void invalidateMeasurements(Context context);
}
