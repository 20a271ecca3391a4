package app.backup.model;

import java.util.Map;

/**
 * The JSON body of one Drive backup file: per section, a map from the user id (as text) to that
 * user's entries keyed by their id. Read back from JSON, numbers come as Double.
 */
public final class BackupData {
    /**
     * Untyped maps: readers cast each value, and numeric fields arrive as Double, not long.
     */
    public Map users;
    public Map tags;
    public Map measurements;
    public Map filters;
    public Map reminders;
}
