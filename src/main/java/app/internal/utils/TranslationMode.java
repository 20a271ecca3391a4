/*
 * Two modes, each with a fixed int code that getValue returns: UNKNOWN is 0 and TRANSLATE is 1.
 */
package app.internal.utils;

public enum TranslationMode implements AdsHolder {
    UNKNOWN(0),
    TRANSLATE(1),
    ;

    public final int value;

    TranslationMode(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
