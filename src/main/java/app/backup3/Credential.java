/*
 * Holds a Drive client in one object so the backup code can reach Drive's file operations through
 * it.
 */
package app.backup3;

import com.google.api.services.drive.Drive;

import java.util.concurrent.Executors;

public final class Credential {
    public final Drive drive;

    public Credential(Drive drive) {
        this.drive = drive;
        Executors.newSingleThreadExecutor();
    }
}
