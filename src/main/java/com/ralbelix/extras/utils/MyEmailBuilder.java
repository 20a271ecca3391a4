/*
 * Collects addresses, subject, body, MIME type and an optional attachment Uri, then turns them
 * into an ACTION_SEND intent that send wraps in a chooser. The setters return this so calls can be
 * chained before send.
 */
package com.ralbelix.extras.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralbelix.extras.R;

public class MyEmailBuilder {

    public String[] address;
    public String subject;
    public String body;
    private String type;
    private Activity activity;
    /**
     * Stays null when the single-argument constructor is used, and is then put as a null
     * EXTRA_STREAM.
     */
    private Uri uri;

    public static final int RESULT = 0;
    public static final String FILE = "file";

    public MyEmailBuilder(Activity activity, Uri fileUri) {
        uri = fileUri;
        setActivity(activity);
    }

    public MyEmailBuilder(Activity activity) {
        setActivity(activity);
    }

    public boolean send() {
        Intent email = getIntent();
        String msg = getActivity().getString(R.string.e_mail_chooser_title);
        email = Intent.createChooser(email, msg);
        // The chooser is started with request code RESULT (0), and that same chooser intent is
        // then set as this activity's RESULT_OK result. send returns true in every case.
        getActivity().startActivityForResult(email, RESULT);

        getActivity().setResult(Activity.RESULT_OK, email);
        return true;
    }

    public Intent getIntent() {
        Intent email = new Intent(android.content.Intent.ACTION_SEND);
        // type has no default; it is null until setType is called.
        email.setType(getType());
        email.putExtra(android.content.Intent.EXTRA_EMAIL, getAddress());
        email.putExtra(android.content.Intent.EXTRA_SUBJECT, getSubject());
        email.putExtra(android.content.Intent.EXTRA_TEXT, getBody());
        email.putExtra(Intent.EXTRA_STREAM, uri);
        return email;
    }

    public String[] getAddress() {
        return address;
    }

    public MyEmailBuilder setAddress(String[] address) {
        this.address = address;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public MyEmailBuilder setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getBody() {
        return body;
    }

    public MyEmailBuilder setBody(String body) {
        this.body = body;
        return this;
    }

    public String getType() {
        return type;
    }

    public MyEmailBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
