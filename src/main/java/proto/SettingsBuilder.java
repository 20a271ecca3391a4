/*
 * Empty final class that implements C_2 and declares no members of its own.
 */
package proto;

public final class SettingsBuilder implements com.google.protobuf.C_2 {
}
