package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


/**
 * SQL statements, selected by the query id given at construction.
 */

public final class WorkSpecQuery extends SharedSQLiteStatement {

    public final int queryId;

    public WorkSpecQuery(RoomDatabase database, int queryId) {
        super(database);
        this.queryId = queryId;
    }

    @Override
    public final String createQuery() {
        // The id picks one fixed statement; any id outside 0 to 23 falls through to the worktag
        // delete.
        switch (queryId) {
            case 0:
                // Deletes the categories of a filter
                return "DELETE FROM filters_categories WHERE filter_id=?";
            case 1:
                // Deletes the tags of a filter
                return "DELETE FROM filters_tags WHERE filter_id=?";
            case 2:
                // Deletes all measurements of this user
                return "DELETE FROM measurements WHERE user_id=?";
            case 3:
                // Deletes all measurement tags of this user
                return "DELETE FROM tags_measurement WHERE user_id=?";
            case 4:
                // Deletes all reminders of this user
                return "DELETE FROM reminders WHERE user_id = ?";
            case 5:
                // Deletes the SystemIdInfo of one generation of a WorkSpec.
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 6:
                // Deletes all SystemIdInfo of a WorkSpec.
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 7:
                // Deletes the progress associated with a WorkSpec
                return "DELETE from WorkProgress where work_spec_id=?";
            case 8:
                // Deletes all work progress
                return "DELETE FROM WorkProgress";
            case 9:
                // Reset Retries for WorkSpec
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 10:
               // Updates the next_schedule_time_override for a WorkSpec
                return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            // The literal equals Long.MAX_VALUE; only the matching generation is reset, so an
            // override set for a newer generation survives.
            case 11:
                // Resets next_schedule_time_override to Long.MAX_VALUE
                // if the generation matches the input.
                return (
                    "UPDATE workspec SET next_schedule_time_override=" +
                    "9223372036854775807" +
                    " WHERE (id=? AND next_schedule_time_override_generation=?)"
                    );
            case 12:
                // Sets WorkSpec's requested schedule time to input time.
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            // States 2, 3 and 5 count as finished here; -1 clears the requested time of every
            // other WorkSpec.
            case 13:
                // Resets the schedule_requested_at for all WorkSpecs that haven't completed.
                return "UPDATE workspec SET schedule_requested_at=" +
                    "-1" +
                    " WHERE state NOT IN (2, 3, 5)";
            // A finished WorkSpec is deleted only if no unfinished WorkSpec depends on it, so
            // dependents never lose their prerequisite row. Example: A finished, B running with A
            // as prerequisite, so A stays.
            case 14:
                // Prunes finished work
                return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM " +
                    "dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         " +
                    "(SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            case 15:
                // Increments the generation of the input WorkSpec.
                return "UPDATE workspec SET generation=generation+1 WHERE id=?";
            case 16:
                // Sets the stop_reason column for a WorkSpec
                return "UPDATE workspec SET stop_reason=? WHERE id=?";
            case 17:
                // Deletes a WorkSpec
                return "DELETE FROM workspec WHERE id=?";
            case 18:
                // Sets the state of a WorkSpec
                return "UPDATE workspec SET state=? WHERE id=?";
            // Both columns are set in one statement, so the CASE reads the state before it becomes
            // 5. Example: state 1 gives stop_reason 1; state 0 gives -256.
            case 19:
                // Cancels the work by setting its state to 5 and its stop_reason
                // (1 if its state was 1, else -256).
                return "UPDATE workspec SET stop_reason = CASE " +
                    "WHEN state=1 THEN " +
                    "1" +
                    " " +
                    "ELSE " +
                    "-256" +
                    " " +
                    "END, " +
                    "state=5 " +
                    "WHERE id=?";
            case 20:
                // Increment the period count for a PeriodicWork
                return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
            case 21:
                // Sets output for a WorkSpec.
                return "UPDATE workspec SET output=? WHERE id=?";
            case 22:
                // Sets the last_enqueue_time column for a WorkSpec
                return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
            case 23:
                // Increments the run attempt count of a WorkSpec
                return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
            // Also used for every unknown id, so a wrong id silently deletes tags rather than
            // failing.
            default:
                // Deletes the WorkTags of a WorkSpec
                return "DELETE FROM worktag WHERE work_spec_id=?";
        }
    }

}
