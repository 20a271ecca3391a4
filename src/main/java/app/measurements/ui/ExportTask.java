/*
 * Builds a plain-text export of the measurements under a cursor and hands it to the system share
 * chooser. onPreExecute shows an indeterminate, non-cancelable progress dialog on the main thread.
 * doInBackground then walks the cursor off the main thread, writing a header with the user's name,
 * one block per measurement with its tags, and the title again at the end, before closing the
 * cursor. onPostExecute sends the text through an ACTION_SEND chooser and dismisses the dialog,
 * while onCancelled closes the cursor instead. The fragment's data controller must be injected
 * before execute, or the background step throws.
 */
package app.measurements.ui;

import app.di.component.MeasurementCursor;
import app.di.component.UserDataController;
import app.measurement.Measurement;
import app.view.Category;

import com.ralbelix.myheart.R;

import kotlin.jvm.internal.Intrinsics;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class ExportTask extends AsyncTask {

   /**
    * The task owns this cursor from construction: it is closed at the end of doInBackground or in
    * onCancelled.
    */
   public final MeasurementCursor cursor;

   public final ItemListFragment fragment;

   /**
    * Created in onPreExecute and dismissed in onPostExecute or onCancelled; it is null until
    * onPreExecute runs.
    */
   public ProgressDialog progressDialog;

    public ExportTask(ItemListFragment dataFragment, MeasurementCursor measurementCursor) {
        this.fragment = dataFragment;
        this.cursor = measurementCursor;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        String string;
        // The cast fails for any argument array that is not Void[], so the caller passes one.
        Intrinsics.checkNotNullParameter((Void[]) objArr, "params");
        ItemListFragment dataFragment = this.fragment;
        string = dataFragment.getString(R.string.data_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The title opens the text and is appended again after the last record.
        StringBuilder builder = new StringBuilder(string);
        String systolicLabel = dataFragment.getString(R.string.systolic_value_name);
        Intrinsics.checkNotNullExpressionValue(systolicLabel, "getString(...)");
        String diastolicLabel = dataFragment.getString(R.string.diastolic_value_name);
        Intrinsics.checkNotNullExpressionValue(diastolicLabel, "getString(...)");
        String pulseLabel = dataFragment.getString(R.string.pulse_value_name);
        Intrinsics.checkNotNullExpressionValue(pulseLabel, "getString(...)");
        String descriptionLabel = dataFragment.getString(R.string.description);
        Intrinsics.checkNotNullExpressionValue(descriptionLabel, "getString(...)");
        String tagsLabel = dataFragment.getString(R.string.tags);
        Intrinsics.checkNotNullExpressionValue(tagsLabel, "getString(...)");
        builder.append(dataFragment.getString(R.string.name));
        builder.append(": ");

        // Without an injected controller the export stops with an uninitialized-property error
        // instead of producing text.
        UserDataController userDataController = dataFragment.data;
        if (userDataController != null) {
            builder.append(userDataController.getCurrentUser().name);
            builder.append("\n");

            // The time and medium date formats follow the activity's locale and 12/24-hour
            // setting; one Calendar is reused for every row.
            DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(dataFragment.getActivity());
            DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(dataFragment.getActivity());
            Calendar instance = Calendar.getInstance();
            final MeasurementCursor measurementCursor = this.cursor;

            // A do-while reads the first row before testing, so it runs only when the cursor holds
            // at least one row.
            if (measurementCursor.moveToFirst()) do {
                Measurement measurement = measurementCursor.getMeasurement();
                instance.setTimeInMillis(measurement.date);
                String format = timeFormat.format(instance.getTime());
                // Each record starts with a line holding the date, a comma and the time. For
                // values 120, 80 and 70 the next line reads systolic label=120, tab, diastolic
                // label=80, tab, pulse label=70, tab, then the weight with no label.
                builder.append(dateFormat.format(instance.getTime()) + ", ");
                builder.append(format);
                builder.append("\n");
                builder.append(systolicLabel);
                builder.append("=");
                builder.append(measurement.systolic).append("\t").append(diastolicLabel).append("=");
                builder.append(measurement.diastolic).append("\t").append(pulseLabel).append("=");
                builder.append(measurement.pulse).append("\t");
                builder.append(measurement.weight);
                builder.append("\n");
                // The description line is written only when the description is neither null nor
                // empty.
                if (!TextUtils.isEmpty(measurement.description)) {
                    builder.append(descriptionLabel);
                    builder.append(": ");
                    builder.append(measurement.description);
                    builder.append("\n");
                }
                UserDataController userDataController2 = dataFragment.data;
                if (userDataController2 != null) {
                    // Blocks this background thread on the controller's result, which the loop
                    // then reads as the measurement's list of Category objects.
                    Object blockingGet = userDataController2.saveMeasurement(measurement).blockingGet();
                    Intrinsics.checkNotNullExpressionValue(blockingGet, "blockingGet(...)");
                    List list = (List) blockingGet;
                    StringBuilder sb2 = new StringBuilder();
                    Iterator it = list.iterator();
                    // Null categories and categories with empty names are skipped, and each kept
                    // name is followed by a comma and a space, so names A and B give "A, B, ".
                    while (it.hasNext()) {
                        Category category = (Category) it.next();
                        if (category != null) {
                            String str = category.name;
                            if (!TextUtils.isEmpty(str) && list.contains(category)) {
                                sb2.append(str);
                                sb2.append(", ");
                            }
                        }
                    }

                    String sb3 = sb2.toString();
                    Intrinsics.checkNotNullExpressionValue(sb3, "toString(...)");
                    // No tag line is written when no category had a name.
                    if (!TextUtils.isEmpty(sb3)) {
                        builder.append(tagsLabel);
                        builder.append(": ");
                        builder.append(sb3);
                        builder.append("\n");
                    }
                    // A blank line separates one record from the next.
                    builder = builder.append("\n");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("data");
                    throw null;
                }
            } while (measurementCursor.moveToNext());
            // Closed only after the last row, so the cursor cannot be reused once the task has
            // run.
            measurementCursor.close();
            // The returned string becomes the argument of onPostExecute.
            return builder.append(string).toString();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
        final ItemListFragment dataFragment = this.fragment;
        // The dialog is dismissed only while the fragment is resumed.
        if (dataFragment.isResumed()) {
            ProgressDialog dialog = this.progressDialog;
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
        }
        // Cancellation skips onPostExecute, so the cursor is closed here whether or not the dialog
        // was dismissed.
        this.cursor.close();
    }

    @Override
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        super.onPostExecute(str);
        // Builds a text/plain ACTION_SEND intent with the export as EXTRA_TEXT and a string
        // resource as its subject, then starts it inside a chooser titled by another string
        // resource.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", str);
        intent.putExtra("android.intent.extra.SUBJECT", this.fragment.getString(2131951676));
        this.fragment.startActivity(Intent.createChooser(intent, this.fragment.getString(2131952404)));
        // onPreExecute ran before this, so the dialog exists here.
        ProgressDialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        ItemListFragment dataFragment = this.fragment;
        this.progressDialog = new ProgressDialog(dataFragment.getActivity());
        ProgressDialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.setIndeterminate(true);
        ProgressDialog dialog2 = this.progressDialog;
        Intrinsics.checkNotNull(dialog2);
        dialog2.setMessage(dataFragment.getString(R.string.message_wait));
        ProgressDialog dialog3 = this.progressDialog;
        Intrinsics.checkNotNull(dialog3);
        // Not cancelable, so the user cannot dismiss it while the export runs; only onPostExecute
        // or onCancelled closes it.
        dialog3.setCancelable(false);
        ProgressDialog dialog4 = this.progressDialog;
        Intrinsics.checkNotNull(dialog4);
        dialog4.show();
    }
}
