package app.remote;

import app.myheart.worker.StringUtils;

import java.util.Map;

/**
 * One record read back from a backup: its fields by name, as the JSON parser gives them (numbers
 * as Double).
 */
public final class BackupRecord {
    public Object data;

    /**
     * kind is ignored; data starts null and must hold a Map before timeEndToggle is called.
     */
    public BackupRecord(int kind) {
    }

    /** The filter record's time_end_toggle flag. */
    public final boolean timeEndToggle() {
        // A data value that is not a Map fails at this cast.
        return StringUtils.getBoolean("time_end_toggle", (Map) data);
    }
}
