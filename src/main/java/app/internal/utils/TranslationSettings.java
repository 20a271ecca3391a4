/*
 * Holds the TranslationMode read from an adapter's delegate; a non-null delegate of any other type
 * fails construction with ClassCastException.
 */
package app.internal.utils;

import app.delegates.ForwardingAdapter;

public final class TranslationSettings {
    public final TranslationMode mode;

    public TranslationSettings(ForwardingAdapter forwardingAdapter) {
        this.mode = (TranslationMode) forwardingAdapter.delegate;
    }
}
