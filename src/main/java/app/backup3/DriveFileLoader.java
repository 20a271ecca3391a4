/*
 * Downloads one Drive file and parses it as backup data, as a Callable for a worker thread. call
 * makes two requests: one for the file's metadata to learn its name, then one for its content
 * stream. It reads every line, joins them into one string and hands that to Gson. The parsed
 * object is returned together with the name in a FileDetails.
 */
package app.backup3;

import app.backup.model.BackupData;

import com.google.gson.Gson;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class DriveFileLoader implements Callable {
    public final Drive drive;
    public final String fileId;

    public DriveFileLoader(Drive drive, String fileId, Credential credential) {
        this.drive = drive;
        this.fileId = fileId;
    }

    @Override
    public final Object call() throws IOException {
        Drive drive = this.drive;
        String fileId = this.fileId;
        // The metadata request runs first, so if it throws, no content download is started.
        String name = ((File) drive.files().get(fileId).execute()).getName();
        InputStream stream = drive.files().get(fileId).executeMediaAsInputStream();
        Objects.requireNonNull(name);

        // both the reader and the download stream are closed on every path
        try (InputStream input = stream;
             BufferedReader reader = new BufferedReader(new InputStreamReader(input))) {
            StringBuilder builder = new StringBuilder();
            while (true) {
                String str = reader.readLine();
                if (str == null) {
                    break;
                }
                // Line terminators are dropped while joining, so the text Gson parses contains no
                // newlines.
                builder.append(str);
            }
            String stringBuilder = builder.toString();
            Object fromJson = new Gson().fromJson(stringBuilder, BackupData.class);
            return new FileDetails(fromJson, name);
        }
    }
}
