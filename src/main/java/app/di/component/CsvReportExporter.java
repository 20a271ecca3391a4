package app.di.component;

import android.content.Context;
import android.preference.PreferenceManager;

import app.measurement.Measurement;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Export type 1 of AppResourceLoader.createProcessor: the cursor's records as a CSV table, one
 * header row and one row a record, the columns split by the "csv_separator" setting (comma when
 * unset).
 */
public final class CsvReportExporter implements MeasurementExporter {
    public final Context context;
    public final UserDataController data;

    public CsvReportExporter(Context context, UserDataController data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public String getFileName() {
        return "csv";
    }

    @Override
    public void writeTo(OutputStream outputStream, MeasurementCursor cursor) {
        // The separator is read on every call, so a changed setting applies to the next export.
        // Without the setting it is a comma.
        String separator = PreferenceManager.getDefaultSharedPreferences(context).getString("csv_separator", ",");
        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
        // Locale.US keeps the digits ASCII. The device's default time zone applies.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
        // The header uses the same separator as the rows and names the eight cells in row order.
        // Every line ends in CRLF.
        writer.print(String.join(separator, "Date", "Time", "Systolic", "Diastolic", "Pulse", "Weight", "SpO2", "Description") + "\r\n");
        // A filtered cursor refuses the move before its first row, so the walk starts on that row.
        if (cursor.moveToFirst()) do {
            Measurement m = cursor.getMeasurement();
            Date date = new Date(m.date);
            String description = m.description == null ? "" : m.description;
            // A text holding the separator, a quote or a line break is quoted, its quotes doubled.
            if (description.contains(separator) || description.contains("\"") || description.contains("\n")) {
                description = "\"" + description.replace("\"", "\"\"") + "\"";
            }
            // Weight and SpO2 cells stay empty unless above zero, so an unrecorded value is not
            // written as 0. A weight of 72.5 prints "72.5". Systolic, diastolic and pulse are
            // always written.
            writer.print(String.join(separator, dateFormat.format(date), timeFormat.format(date), String.valueOf(m.systolic),
                    String.valueOf(m.diastolic), String.valueOf(m.pulse), m.weight > 0f ? String.valueOf(m.weight) : "",
                    m.oxygenSaturation > 0 ? String.valueOf(m.oxygenSaturation) : "", description) + "\r\n");
        } while (cursor.moveToNext());
        // The stream is flushed, not closed, so the caller's stream stays open.
        writer.flush();
    }
}
