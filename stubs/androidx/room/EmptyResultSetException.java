// Stand-in for androidx.room.EmptyResultSetException of room-rxjava3 (not served): thrown when a
// query expected one row and got none.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
