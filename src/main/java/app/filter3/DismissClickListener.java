/*
 * Dialog click listener that ignores every click: its onClick body is empty.
 */
package app.filter3;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }


}
