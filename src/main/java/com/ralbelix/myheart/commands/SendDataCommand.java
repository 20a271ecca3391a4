/*
 * Writes the current data to a file in the chosen format and opens an e-mail with that file
 * attached through MyEmailBuilder. It needs at least 1 MiB free in the app cache directory; with
 * less it shows a warning and stops. If external storage is not mounted, the file is written
 * internally and referenced by a CachedFileProvider content URI; otherwise it goes to the current
 * user's external e-mail directory and is referenced by a file URI. Failures are sent to analytics
 * as non-fatal and shown in a toast on the UI thread.
 */
package com.ralbelix.myheart.commands;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ralbelix.extras.analytics.AnalyticsApplication;
import com.ralbelix.extras.analytics.AnalyticsExceptionParser;
import com.ralbelix.extras.commands.Command;
import com.ralbelix.extras.utils.BigToast;
import com.ralbelix.extras.utils.Helper;
import com.ralbelix.extras.utils.MyEmailBuilder;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.data.Data;
import com.ralbelix.myheart.data.DataFileManager;
import com.ralbelix.myheart.data.db.CachedFileProvider;

import java.io.File;

public class SendDataCommand implements Command {
	private Activity activity;
	private String filename;
	private int filetype;

	public SendDataCommand(Activity activity) {
		// Defaults to the file name "MyHeart.csv" and file type 1, run through the same name
		// fixing as any other name.
		this(activity, "MyHeart.csv", 1);
	}

	public SendDataCommand(Activity activity, String additionalFileName, int filetype) {
		super();
		this.activity = activity;
		this.filename = DataFileManager.fixFilename(additionalFileName);
		this.filetype = filetype;
	}

	@Override
	public void execute() {
		try {
			File internalStorageDirectory = activity.getCacheDir();
			// Free space is measured in the cache directory, whichever branch below is taken.
			long availableCount = Helper.getFreeSpace(internalStorageDirectory);
			if (availableCount < 1024 * 1024) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						BigToast.makeText(activity, R.string.warning_not_enough_space, Toast.LENGTH_LONG).show();
					}
				});
			} else {
				DataFileManager fileManager = new DataFileManager(activity);
				Uri uri;
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) == false) {
					uri = Uri.parse("content://" + CachedFileProvider.AUTHORITY 
							+ File.separator + filename);
					fileManager.writeInternallyFile(filename, DataFileManager.getDataIO(filetype, activity));
				} else {
					// The directory string is joined directly to filename, so it has to end with a
					// separator.
					uri = Uri.parse("file://" + DataFileManager.getUserEmailExternalDirectory(
							Data.getInstance().getCurrentUser()) + filename);
					fileManager.writeExternallyEmailFile(filename, DataFileManager.getDataIO(filetype, activity));
				}
				
				MyEmailBuilder builder = new MyEmailBuilder(activity, uri);
				builder.setBody(activity.getString(R.string.e_mail_send_data_body, activity));
				// The MIME type comes from the same filetype as the writer, so the attachment type
				// matches its content.
				builder.setType(DataFileManager.getMimetype(filetype));
				builder.setSubject(activity.getString(R.string.e_mail_topic));
				builder.send();
			}
		} catch (Exception e) {
			String description = new AnalyticsExceptionParser().getDescription("ASYNC", e);
			AnalyticsApplication application = (AnalyticsApplication) activity.getApplication();
			Tracker mTracker = application.getTracker();
			mTracker.send(new HitBuilders.ExceptionBuilder().setFatal(false)
					.setDescription(description).build());
			e.printStackTrace();

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					BigToast.makeText(activity,
							activity.getString(R.string.message_email_fail),
							Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	@Override
	public void undo() {
		// Only the internal file of that name is removed.
		DataFileManager.removeInternalFile(activity, filename);
	}
}
