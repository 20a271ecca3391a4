/*
 * Logs a received Throwable under TagsInputFragment's log tag; serves as the tag-list error
 * handler.
 */
package com.ralbelix.myheart.input;

import android.util.Log;

final class ErrorLogger<T> implements io.reactivex.c.f {
    public static final ErrorLogger instance = new ErrorLogger<>();

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable)obj;
        Log.e(TagsInputFragment.getLogTag(), "Error setting up tags", error);
    }
}
