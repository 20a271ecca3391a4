/*
 * Drives the export screen opened from the main activity's menu and checks the CSV and PDF files
 * it writes, the share intent, the case with no records, and the PDF viewer. Records are first
 * inserted on a background executor through the app's insert task. Each save hands the screen a
 * picker result that points at a file in the app's files directory, then reads that file back as
 * ISO-8859-1 text. Two Robolectric shadows replace PdfRenderer and count the page objects in the
 * bytes, so page counts in the preview and the viewer match the report. waitFor polls for about
 * five seconds and then asserts its condition.
 */
package app.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Rule;
import com.ralbelix.myheart.StartedActivities;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.filter.FilterFragment;
import app.measurement.User;
import app.measurement.query.MeasurementInsertTask;
import app.view.Category;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.MyHeartApplication;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.pdf.PdfViewActivity;
import com.ralbelix.extras.ui.PdfView;

/**
 * The export screen as the menu opens it: saving to a picked document (CSV by the separator setting), sharing
 * through the FileProvider, the PDF preview, and an export with no records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ExportTest.Renderer.class, ExportTest.RendererPage.class})
public class ExportTest {
    @Rule
    public final StartedActivities activities = new StartedActivities();


    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();

    @Test
    public void recordsAreSavedAsCsvAndPdfAndThePreviewShowsThePages() throws Exception {
        // 41 records: a PDF report holds 40 rows a page, so two pages.
        Executors.newSingleThreadExecutor().submit(() -> {
            User user = app.data.getCurrentUser();
            for (int i = 0; i < 41; i++) {
                // Record i has systolic 120+i, diastolic 80-i, pulse 60+i and a date i+1 whole
                // days after the epoch. Only record 0 has a weight and a description, and that
                // description contains a comma.
                new MeasurementInsertTask(120 + i, 80 - i, 60 + i, 86_400_000L * (i + 1), i == 0 ? 72.5f : 0f, 0,
                        i == 0 ? "after a walk, tired" : "", false, user, null, app.data.getMeasurementQuery(), Collections.emptyList()).call();
            }
            return null;
        }).get();
        ExportDataFragment screen = open();
        ExportViewModel model = screen.getViewModel();
        // The preview: the report of all records, opened by the screen's PdfView.
        waitFor(() -> screen.binding.pdfView.renderer != null);
        // The page count comes from the Renderer shadow, which counts page objects in the report.
        assertEquals(2, screen.binding.pdfView.renderer.getPageCount());
        assertEquals(View.VISIBLE, screen.binding.pdfView.getVisibility());

        // A tap on the preview opens the full viewer, which pages through the report of the same records.
        screen.binding.pdfView.performClick();
        // Robolectric records the started intent instead of launching it, so the test starts the
        // viewer itself with that intent.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), open.getComponent().getClassName());
        PdfViewActivity viewer = activities.start(PdfViewActivity.class, open);
        waitFor(() -> viewer.presenter.loaded);
        assertEquals(2, ((PdfView) viewer.findViewById(R.id.pdfView)).pager.getAdapter().getCount());

        // The format set in the view model decides what the next save writes.
        model.formatState.setValue(ExportFormat.CSV);
        String csv = save(screen, "a.csv");
        String[] lines = csv.split("\r\n");
        // One header and 41 records, split on CRLF. String.split drops the empty element after the
        // final separator.
        assertEquals(42, lines.length);
        assertEquals("Date,Time,Systolic,Diastolic,Pulse,Weight,SpO2,Description", lines[0]);
        // The description contains the separator, so it is quoted; the empty SpO2 field leaves two
        // commas before it.
        assertTrue(csv.contains(",120,80,60,72.5,,\"after a walk, tired\"\r\n"));
        // Record 1 has no weight, SpO2 or description, so it ends in three empty fields; a weight
        // of 0f is written as empty.
        assertTrue(csv.contains(",121,79,61,,,\r\n"));

        // The separator setting is read when saving. With ";" the comma in the description needs
        // no quotes, as the next check shows.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("csv_separator", ";").commit();
        csv = save(screen, "b.csv");
        assertTrue(csv.startsWith("Date;Time;Systolic;Diastolic;Pulse;Weight;SpO2;Description\r\n"));
        assertTrue(csv.contains(";120;80;60;72.5;;after a walk, tired\r\n"));

        model.formatState.setValue(ExportFormat.PDF);
        String pdf = save(screen, "c.pdf");
        assertTrue(pdf.startsWith("%PDF-"));
        assertEquals(2, pages(pdf));
        assertEquals("Export saved", ShadowToast.getTextOfLatestToast());

        // Share: the file goes to a chooser through the FileProvider.
        screen.binding.shareButton.performClick();
        // Sharing writes the file in the background, and loadingState turning false marks the end
        // of that work.
        waitFor(() -> Boolean.FALSE.equals(model.loadingState.getValue()));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The chooser carries the send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The FileProvider hands out a content URI rather than a file URI, so the bytes are read
        // back through the content resolver.
        assertEquals("content", shared.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(shared)) {
            assertEquals(2, pages(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1)));
        }
    }

    @Test
    public void aFilteredExportHoldsEveryRecordOfTheFilter() throws Exception {
        // Four records, the second and the fourth tagged "coffee".
        Executors.newSingleThreadExecutor().submit(() -> {
            User user = app.data.getCurrentUser();
            // Both tags must already exist, and blockingGet waits for each lookup.
            Category walk = (Category) app.data.findTagByName("walk").blockingGet();
            Category coffee = (Category) app.data.findTagByName("coffee").blockingGet();
            for (int i = 0; i < 4; i++) {
                // Dates count back from now: i=0 is four days ago and i=3 is one day ago. Even i
                // are tagged walk and odd i coffee, so the coffee records have systolic 121 and
                // 123.
                new MeasurementInsertTask(120 + i, 80, 60, System.currentTimeMillis() - 86_400_000L * (4 - i), 0f, 0, "", false, user, null,
                        app.data.getMeasurementQuery(), Collections.singletonList(i % 2 == 0 ? walk : coffee)).call();
            }
            return null;
        }).get();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("KEY_MAX_FILTERS", 1L));
        ExportDataFragment screen = open();
        // The screen's filter button opens the filter sheet; its "coffee" chip leaves the two coffee records.
        screen.binding.toggleButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is taken as the screen's first child fragment, which the toggle has just
        // added.
        FilterFragment sheet = (FilterFragment) screen.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> coffeeChip(sheet) != null);
        coffeeChip(sheet).performClick();
        // Twenty rounds of a short sleep plus 200 ms of looper time give the filter change and the
        // screen's reload time to settle.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        screen.getViewModel().formatState.setValue(ExportFormat.CSV);
        String[] lines = save(screen, "coffee.csv").split("\r\n");
        // One header and the two coffee records. Their order is not fixed here, so each record may
        // be on either line.
        assertEquals(3, lines.length);
        assertTrue(lines[1].contains(",123,80,60,") || lines[2].contains(",123,80,60,"));
        assertTrue(lines[1].contains(",121,80,60,") || lines[2].contains(",121,80,60,"));
        screen.getViewModel().formatState.setValue(ExportFormat.PDF);
        String pdf = save(screen, "coffee.pdf");
        // The PDF text is searched for each record's systolic / diastolic with spaces around it,
        // and the walk record with 120 must be absent.
        assertTrue(pdf.contains(" 121 / 80 ") && pdf.contains(" 123 / 80 ") && !pdf.contains(" 120 / 80 "));
    }

    @Test
    public void anExportWithNoRecordsTakesTheEmptyPath() throws Exception {
        ExportDataFragment screen = open();
        waitFor(() -> Boolean.FALSE.equals(screen.getViewModel().hasEnoughData.getValue()));
        assertEquals(View.VISIBLE, screen.binding.tooFewData.getVisibility());
        // No URI state is set for an export with no records.
        assertNull(screen.getViewModel().uriState.getValue());
        // Share: the cache writer refuses an empty cursor and the screen says the export failed.
        screen.binding.shareButton.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Export failed", ShadowToast.getTextOfLatestToast());
        // No chooser is started after the failure.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(screen.getViewModel().loadingState.getValue());
    }

    @Test
    public void theViewerOpensTheReportAgainWhenResumedAfterAPause() throws Exception {
        Executors.newSingleThreadExecutor().submit(() -> new MeasurementInsertTask(120, 80, 60, 86_400_000L, 0f, 0, "",
                false, app.data.getCurrentUser(), null, app.data.getMeasurementQuery(), Collections.emptyList()).call()).get();
        // The viewer is built directly, without an intent, over a single record.
        ActivityController<PdfViewActivity> controller = Robolectric.buildActivity(PdfViewActivity.class).setup();
        try {
            PdfViewActivity viewer = controller.get();
            PdfView view = viewer.findViewById(R.id.pdfView);
            waitFor(() -> viewer.presenter.loaded);
            // Switching apps pauses the viewer, which releases the renderer; back in the viewer, the pages open again.
            controller.pause().resume();
            waitFor(() -> view.renderer != null);
            // One record fits on one page, so the pager holds one page.
            assertEquals(1, view.pager.getAdapter().getCount());
        } finally {
            // The controller is torn down in finally, so the activity ends even when an assertion
            // fails.
            controller.pause().stop().destroy();
        }
    }

    private static View coffeeChip(FilterFragment sheet) {
        // Chips are matched by their text. The method returns null until the sheet has added the
        // coffee chip, which waitFor polls for.
        for (int i = 0; i < sheet.binding.chipGroupTags.getChildCount(); i++) {
            if ("coffee".contentEquals(((TextView) sheet.binding.chipGroupTags.getChildAt(i)).getText())) {
                return sheet.binding.chipGroupTags.getChildAt(i);
            }
        }
        return null;
    }

    private ExportDataFragment open() throws Exception {
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the export entry by its menu item id, as a tap on the menu would.
        activity.onMenuItemSelected(2131362430);
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every intent recorded so far, so later getNextStartedActivity calls see only the
        // starts that follow.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // The home's own requests (the notification permission) are not the export's.
        }
        return (ExportDataFragment) activity.getSupportFragmentManager().findFragmentByTag(ExportDataFragment.class.getName());
    }

    /** The document picker's answer to the save button, then the file written there. */
    private String save(ExportDataFragment screen, String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        // Calls onActivityResult with request code 1, RESULT_OK and the file's URI, as the picker
        // would reply, and the screen writes the selected format to that file.
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> Boolean.FALSE.equals(screen.getViewModel().loadingState.getValue()));
        // ISO-8859-1 maps each byte to exactly one char, so binary PDF bytes survive the
        // conversion for the regex and contains checks.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    private static int pages(String pdf) {
        // \b excludes /Pages, where another letter follows "Page". A file with "/Type /Page" twice
        // and "/Type /Pages" once counts as 2.
        Matcher page = Pattern.compile("/Type /Page\\b(?!s)").matcher(pdf);
        int count = 0;
        while (page.find()) {
            count++;
        }
        return count;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about five seconds, idling the main looper each time; the
        // final assertTrue fails the test if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The host has no PDF engine (pdfium): a renderer that counts the document's page objects. */
    @Implements(PdfRenderer.class)
    public static class Renderer {
        /**
         * Set once in the constructor from the document's bytes and returned by getPageCount.
         */
        int pages;

        /**
         * Robolectric runs __constructor__ in place of the real constructor, with the same
         * argument.
         */
        @Implementation
        protected void __constructor__(ParcelFileDescriptor descriptor) throws Exception {
            // Read from the descriptor left open, as the platform's renderer keeps it.
            pages = pages(new String(new java.io.FileInputStream(descriptor.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1));
        }

        @Implementation
        protected int getPageCount() {
            return pages;
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // Each page is a blank shadow instance, and RendererPage gives it a fixed 595 by 842
            // size.
            return Shadow.newInstanceOf(PdfRenderer.Page.class);
        }

        @Implementation
        protected void close() {
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class RendererPage {
        @Implementation
        protected int getWidth() {
            return 595;
        }

        @Implementation
        protected int getHeight() {
            return 842;
        }

        /**
         * Drawing does nothing, so the bitmap stays blank while the page size still drives the
         * layout.
         */
        @Implementation
        protected void render(Bitmap bitmap, android.graphics.Rect clip, android.graphics.Matrix transform, int mode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
