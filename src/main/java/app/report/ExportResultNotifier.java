package app.report;

import android.widget.Toast;

import com.ralbelix.myheart.R;

/**
 * The save step's result on the main thread: kind 0 tells that the file was saved, kind 1 that the
 * export failed.
 */
public final class ExportResultNotifier implements Runnable {
    public final ExportJob job;
    public final int kind;

    public ExportResultNotifier(ExportJob job, int kind) {
        this.job = job;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 0 shows export_saved; every other kind, not only 1, shows the second message.
        Toast.makeText(job.context, kind == 0 ? R.string.export_saved : 2131952545, Toast.LENGTH_LONG).show();
    }
}
