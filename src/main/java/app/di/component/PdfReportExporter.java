/*
 * Builds the report in two steps. writeTo turns the passed cursor into fixed-width text rows and
 * slices them into page content streams. document then wraps those streams into numbered PDF
 * objects, followed by a cross-reference table of their byte offsets. The whole file is assembled
 * in memory and written with one call.
 */
package app.di.component;

import android.content.Context;

import app.measurement.Measurement;

import cards.CardFactory;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Export type 2 of AppResourceLoader.createProcessor: the cursor's records as a PDF report (A4
 * pages, the user's name over a table of the records, ROWS_PER_PAGE a page), written as plain
 * PDF 1.4 text pages so that the platform's PdfRenderer can show it.
 */
public final class PdfReportExporter implements MeasurementExporter {
    public static final int ROWS_PER_PAGE = 40;

    public final UserDataController data;
    public final MeasurementCursor cursor;
    public final CategoryFlyweight category;
    public final CardFactory cards;
    public final Context context;
    public final boolean preview;

    public PdfReportExporter(UserDataController data, MeasurementCursor cursor, CategoryFlyweight category, CardFactory cards, Context context, boolean preview) {
        this.data = data;
        this.cursor = cursor;
        this.category = category;
        this.cards = cards;
        this.context = context;
        this.preview = preview;
    }

    @Override
    public String getFileName() {
        return "pdf";
    }

    @Override
    public void writeTo(OutputStream outputStream, MeasurementCursor measurementCursor) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        List<String> rows = new ArrayList<>();
        // A filtered cursor refuses the move before its first row, so the walk starts on that row.
        if (measurementCursor.moveToFirst()) do {
            Measurement m = measurementCursor.getMeasurement();
            // The widths 18, 4+3+4, 5 and 8 match the header format built for each page, so the
            // Courier columns line up; a non-positive weight prints blank.
            rows.add(String.format(Locale.US, "%-18s %4d / %-4d %5d %8s", format.format(m.date), m.systolic, m.diastolic, m.pulse,
                    m.weight > 0f ? String.valueOf(m.weight) : "") + "  " + (m.description == null ? "" : m.description));
        } while (measurementCursor.moveToNext());
        String title = data.getCurrentUser().name;
        List<String> pages = new ArrayList<>();
        // The start == 0 test runs the body once even with no rows, so an empty cursor still
        // yields one page with title and header; 85 rows give pages starting at 0, 40 and 80.
        for (int start = 0; start == 0 || start < rows.size(); start += ROWS_PER_PAGE) {
            // Units are points from the bottom-left of the 595×842 page. The title sits at y=800
            // in 14-pt bold and the table starts at y=770 in 9-pt Courier. TL sets 12-point
            // leading, so each T* moves one line down, putting row 40 at y=290.
            StringBuilder text = new StringBuilder("BT /F1 14 Tf 40 800 Td (" + escape(title) + ") Tj ET\n");
            text.append("BT /F2 9 Tf 40 770 Td 12 TL (" + escape(String.format(Locale.US, "%-18s %11s %5s %8s  %s", "Date", "BP", "Pulse", "Weight", "Note")) + ") Tj");
            for (String row : rows.subList(start, Math.min(rows.size(), start + ROWS_PER_PAGE))) {
                text.append(" T* (").append(escape(row)).append(") Tj");
            }
            pages.add(text.append(" ET\n").toString());
        }
        try {
            outputStream.write(document(pages));
        } catch (IOException e) {
            // writeTo declares no checked exception, so a stream failure is rethrown unchecked.
            throw new UncheckedIOException(e);
        }
    }

    private static String escape(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Parentheses and backslashes delimit literal strings and are backslash-escaped;
            // limiting chars to 32..255 keeps each one a single ISO-8859-1 byte, so the Length
            // computed in document stays exact.
            if (c == '(' || c == ')' || c == '\\') {
                out.append('\\');
            }
            // The standard fonts cover Latin-1 only.
            out.append(c < 32 || c > 255 ? '?' : c);
        }
        return out.toString();
    }

    /** Objects 1 catalog, 2 page tree, 3 and 4 fonts, then a page and its content per page. */
    private static byte[] document(List<String> pages) throws IOException {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            // Page i is object 5+2i and its content is 6+2i, matching the add order below; two
            // pages give Kids [5 0 R 7 0 R ].
            kids.append(5 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold /Encoding /WinAnsiEncoding >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Courier /Encoding /WinAnsiEncoding >>");
        for (int i = 0; i < pages.size(); i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R /F2 4 0 R >> >> /Contents " + (6 + 2 * i) + " 0 R >>");
            // Measured in the same ISO-8859-1 bytes the object is written in, so /Length equals
            // the stream's byte size.
            byte[] content = pages.get(i).getBytes(StandardCharsets.ISO_8859_1);
            objects.add("<< /Length " + content.length + " >>\nstream\n" + pages.get(i) + "endstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        // Entry 0 is the free-list head, hence objects plus one in both the count and /Size.
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            // The offset is taken before object i+1 is written, so it points at that object's obj
            // line; each entry is exactly 20 bytes, as the cross-reference format requires.
            xref.append(String.format(Locale.US, "%010d 00000 n \n", out.size()));
            out.write(((i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        // startxref points at the xref keyword, which begins right after the last object.
        int xrefOffset = out.size();
        out.write((xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xrefOffset + "\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }
}
