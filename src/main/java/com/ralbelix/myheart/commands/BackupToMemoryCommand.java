/*
 * Writes every stored measurement to a backup file on external storage in the chosen format, then
 * shows the result in a toast on the UI thread. It first needs at least 1 MiB free there and only
 * shows a warning if there is less. On any exception it sends a non-fatal analytics event, deletes
 * the written file through undo and shows a failure toast. Every toast goes through runOnUiThread,
 * so execute can run on a background thread.
 */
package com.ralbelix.myheart.commands;

import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ralbelix.extras.analytics.AnalyticsApplication;
import com.ralbelix.extras.analytics.AnalyticsExceptionParser;
import com.ralbelix.extras.commands.Command;
import com.ralbelix.extras.utils.BigToast;
import com.ralbelix.extras.utils.Helper;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.data.Data;
import com.ralbelix.myheart.data.DataFileManager;
import com.ralbelix.myheart.data.DataIO;
import com.ralbelix.myheart.data.types.Measurement;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Date;

public class BackupToMemoryCommand implements Command {
	private Activity activity;
	private File file;
	private String filename;
	private Integer filetype;

	public BackupToMemoryCommand(Activity activity, String additionalFileName, Integer filetype) {
		super();
		this.activity = activity;
		this.filename = DataFileManager.fixFilename(additionalFileName);
		this.filetype = filetype;
	}

	@Override
	public void execute() {
		try {
			File target = Environment.getExternalStorageDirectory();
			long availableCount = Helper.getFreeSpace(target);
			// 1024 * 1024 = 1,048,576 bytes; for example, 500,000 free bytes takes this branch and
			// no file is written.
			if (availableCount < 1024 * 1024) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						BigToast.makeText(activity, R.string.warning_not_enough_space, Toast.LENGTH_LONG).show();
					}
				});
			} else {
				DataIO<Measurement> io = DataFileManager.getDataIO(filetype,
						activity);
				String filePath = DataFileManager.getBackupPath(filename);
				file = new File(filePath);
				// Creates any missing parent directories; the mkdirs result is not checked.
				file.getParentFile().mkdirs();
				// When the backup path is already a directory, a new File is built from the date
				// in the default locale's format, an underscore and the whole backup path.
				if (file.isDirectory() == true) {
					String dateString = DateFormat.getDateInstance().format(new Date(System.currentTimeMillis()));
					file = new File(dateString + "_" + filePath);
				}
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				Data data = Data.getInstance();
				// Writes all measurements held by the Data singleton through the writer chosen by
				// filetype.
				io.write(fos, data.getAllMeasurements());
				fos.flush();
				fos.close();
				
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						BigToast.makeText(activity, R.string.message_data_has_been_saved, Toast.LENGTH_SHORT).show();
					}
				});
			}
		} catch (Exception e) {
			String description = new AnalyticsExceptionParser()
					.getDescription("ASYNC: " + filename, e);
			AnalyticsApplication application = (AnalyticsApplication) activity
					.getApplication();
			Tracker mTracker = application.getTracker();
			mTracker.send(new HitBuilders.ExceptionBuilder().setFatal(false)
					.setDescription(description).build());
			e.printStackTrace();
			
			// undo deletes the file field's target if it exists; file is still null when the
			// failure came before it was assigned.
			undo();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					BigToast.makeText(activity, R.string.message_COULDN_T_store_data, Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	@Override
	public void undo() {
		if(file != null && file.exists() == true) {
			file.delete();
		}
	}
}
