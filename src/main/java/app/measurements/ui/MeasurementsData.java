/*
 * Pairs a measurement cursor with the measurements read from it.
 */
package app.measurements.ui;

import app.di.component.MeasurementCursor;

import java.util.ArrayList;

public final class MeasurementsData {

   public MeasurementCursor cursor;

   public ArrayList items;
}
