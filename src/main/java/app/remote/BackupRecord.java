package app.remote;

/**
 * One record read back from a backup: its fields by name, as the JSON parser gives them (numbers
 * as Double).
 */
public final class BackupRecord {
    public Object data;
}
