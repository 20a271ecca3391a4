/*
 * Builds a Toast, which the caller must still show, whose view is a custom layout with the message
 * set in its text view. The resource-id overload resolves the string and delegates to the String
 * overload.
 */
package com.ralbelix.extras.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelix.extras.R;

/**
 * Toast with a custom layout for bigger messages.
 */
public class BigToast {
    public static Toast makeText(Activity context, int textId, int length) {
        String s = context.getString(textId);
        return makeText(context, s, length);
    }

    public static Toast makeText(Activity context, String textString, int length) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // If the activity holds a view with the toast_layout_root id, inflate attaches the layout
        // there and returns that parent instead.
        View layout = inflater.inflate(R.layout.toast_layout,
                (ViewGroup) context.findViewById(R.id.toast_layout_root));

        TextView text = (TextView) layout.findViewById(R.id.toast_text);
        text.setText(textString);

        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(layout);
        toast.setDuration(length);

        return toast;
    }
}
