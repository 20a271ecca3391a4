/*
 * Shows a confirmation dialog whose title and message come from string resources. Pressing OK
 * opens the address in R.string.url_googlePlus through an ACTION_VIEW intent, while Cancel only
 * closes the dialog. undo does nothing.
 */
package com.ralbelix.myheart.commands;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralbelix.extras.commands.Command;
import com.ralbelix.myheart.R;

public class ShowGooglePlusCommand implements Command {
    private Activity activity;
    public ShowGooglePlusCommand(Activity activity){
        this.activity = activity;

    }

    @Override
    public void execute() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(activity.getResources().getText(R.string.alert_googlePlus_title));
        dialog.setMessage(activity.getResources().getText(R.string.alert_googlePlus_message));
        dialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // CATEGORY_BROWSABLE restricts resolution to activities that accept links. If no
                // installed activity matches, startActivity throws ActivityNotFoundException.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(activity.getResources().getString(R.string.url_googlePlus)));
                activity.startActivity(intent);
            }
        });
        // A null listener means Cancel performs no action beyond dismissing the dialog.
        dialog.setNegativeButton(R.string.Cancel, null);
        dialog.show();
    }

    @Override
    public void undo() {

    }
}
