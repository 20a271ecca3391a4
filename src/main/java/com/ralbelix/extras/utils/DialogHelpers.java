/*
 * Static helpers that build and show AlertDialogs: a text-input dialog that returns trimmed text
 * through a callback, a progress dialog kept in a static field, and a plain message box.
 * startProgressDialog and stopProgressDialog share that field, so only the last progress dialog
 * started is referenced, and stop closes that one.
 */
package com.ralbelix.extras.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ralbelix.extras.R;

public class DialogHelpers {

    /**
     * Holds the progress dialog created by startProgressDialog, and with it the Context that built
     * it, until stopProgressDialog clears the field.
     */
    private static Dialog dialog;

    public interface OnCompleteListener{
        void onComplete();
    }

    public interface OnStringGetComplete{
        void onComplete(String filename);
    }

    /**
     * Dialog which gives posibility to enter text and gives feedback with string in callback.
     *
     * @param context current context
     * @param title initial text of the input field, may be null
     * @param listener listener witch string callback
     */
    public static void getStringDialog(final Context context, String title,
                                       final OnStringGetComplete listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_get_string, null);

        final EditText editText = (EditText) view.findViewById(R.id.dialog_get_string_text);
        if (title != null) {
            editText.setText(title);
        }

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                // Posting defers the keyboard toggle until after this focus callback returns,
                // using the focus state captured when the change happened.
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        Helper.toggleKeyboard(context, v, hasFocus);
                    }
                });
            }
        });

        builder.setView(view);
        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Text is trimmed first, so input of only spaces counts as empty. Empty input
                // shows a short toast and the listener is not called, while the stock button still
                // closes the dialog.
                String string = editText.getText().toString().trim();

                if (TextUtils.isEmpty(string)) {
                    String warning = context.getString(R.string.empty_string);
                    Toast.makeText(context, warning, Toast.LENGTH_SHORT).show();
                } else {
                    listener.onComplete(string);
                }
            }
        });
        // A null listener means Cancel only closes the dialog; the callback is not invoked.
        builder.setNegativeButton(R.string.Cancel, null);
        builder.show();
    }

    public static void stopProgressDialog(Context context) {
        // Does nothing when no progress dialog is stored; the context argument is not used.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * This show's the progress dialog.
     * @param context Context
     * @param isCancelable whether the dialog can be cancelled
     * @param onCancelListener On Cancel listener.
     */
    public static void startProgressDialog(Context context, boolean isCancelable,
                                           final DialogInterface.OnCancelListener onCancelListener) {

        // A previous dialog still on screen is dismissed before the field is overwritten, so it
        // does not stay visible with no reference left to close it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_progress, null);

        builder.setView(view);
        builder.setCancelable(isCancelable);
        builder.setOnCancelListener(onCancelListener);
        dialog = builder.create();
        dialog.show();
    }

    public static void showMessage(Context context, String message, String title) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(message);
        alertDialog.setTitle(title);
        alertDialog.setPositiveButton(R.string.OK, null);
        alertDialog.show();

    }
}
