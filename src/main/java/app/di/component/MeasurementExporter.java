/*
 * Declares an export file name and writing a measurement cursor to a stream.
 */
package app.di.component;

import java.io.OutputStream;

public interface MeasurementExporter {
    String getFileName();

    void writeTo(OutputStream outputStream, MeasurementCursor measurementCursor);
}
