package app.proto;

import java.util.Arrays;

import versioning.VersionBase;

/**
 * Numer wersji.
 */
public final class ProtoVersion extends VersionBase {

    /**
     * Version 1.0.7 as three numbers.
     */
    public static final ProtoVersion VERSION = new ProtoVersion(1, 0, 7);

    static {
        // Pusta wersja tworzona przy ładowaniu klasy
        new ProtoVersion();
    }

    public ProtoVersion(int... numbers) {
        // Copies the numbers, so later changes to the caller's array do not reach the version.
        super(Arrays.copyOf(numbers, numbers.length));
    }
}
