/*
 * Holds one shared k_2 instance created from the string "RemoteModelUtils".
 */
package app.internal.utils;

public abstract class RemoteModelLogger {
    public static final com.google.android.gms.internal.auth.k_2 LOGGER = new com.google.android.gms.internal.auth.k_2("RemoteModelUtils", "");
}
