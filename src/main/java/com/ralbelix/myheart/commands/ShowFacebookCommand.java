/*
 * Shows a dialog and, on OK, starts a browsable ACTION_VIEW intent for the URL in
 * R.string.url_facebook; Cancel just closes the dialog. undo is empty, so the command reverts
 * nothing.
 */
package com.ralbelix.myheart.commands;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralbelix.extras.commands.Command;
import com.ralbelix.myheart.R;

public class ShowFacebookCommand implements Command {
	private Activity activity;
	
	public ShowFacebookCommand(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void execute() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle(activity.getResources().getText(R.string.alert_facebook_title));
		dialog.setMessage(activity.getResources().getText(R.string.alert_facebook_message));
		dialog.setPositiveButton(R.string.OK,
			new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	                Intent i = new Intent();
	                i.setAction(Intent.ACTION_VIEW);
	                // CATEGORY_BROWSABLE limits the handlers to activities that may be opened from
	                // a link, such as a web browser.
	                i.addCategory(Intent.CATEGORY_BROWSABLE);
	                i.setData(Uri.parse(activity.getResources().getString(R.string.url_facebook)));
	                activity.startActivity(i);
	            }
	        });
		
		dialog.setNegativeButton(R.string.Cancel, null);
		dialog.show();
	}

	@Override
	public void undo() {
	}
}
