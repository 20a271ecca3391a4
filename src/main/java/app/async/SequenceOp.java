/*
 * Maps the result of a Drive file query to backup rows: kind 3 turns each file of the FileList
 * into one BackupInfo, keeping the list's order. Any other kind throws IllegalArgumentException
 * with the kind in its message.
 */
package app.async;

import app.backup2.BackupInfo;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapping function chosen by kind: 3 turns a Drive app-data file list into backup rows.
 */
public final class SequenceOp implements Function {
    public final int kind;

    public SequenceOp(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 3:
                List<BackupInfo> backups = new ArrayList<>();
                for (File file : ((FileList) obj).getFiles()) {
                    BackupInfo info = new BackupInfo();
                    info.title = file.getName();
                    info.driveId = file.getId();
                    // The Drive DateTime value is stored in milliseconds; a file without a
                    // modified time gets 0.
                    info.timestamp = file.getModifiedTime() != null ? file.getModifiedTime().getValue() : 0L;
                    // The checksum and name are copied as Drive returns them and may be null.
                    info.checksum = file.getMd5Checksum();
                    backups.add(info);
                }
                return backups;
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
