package report;

import android.widget.Toast;

import com.ralbelix.myheart.R;

/**
 * The share step's status on the main thread: kind 0 tells that the cache has too little free
 * space, kind 1 that the export failed.
 */
public final class ReportStatusTask implements Runnable {
    public final ReportSender sender;
    public final int kind;

    public ReportStatusTask(ReportSender sender, int kind) {
        this.sender = sender;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind but 0 takes the second message, so an unknown kind reads as a failure.
        Toast.makeText(sender.context, kind == 0 ? R.string.export_not_enough_space : 2131952545, Toast.LENGTH_LONG).show();
    }
}
