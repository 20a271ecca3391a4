/*
 * Immutable pair of a backup file's name and its parsed content, with value equality over both
 * fields.
 */
package app.backup3;

import java.util.Objects;

public final class FileDetails {
    public final String name;
    public final Object file;

    public FileDetails(Object file, String name) {
        this.name = name;
        this.file = file;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FileDetails)) {
            return false;
        }
        FileDetails other = (FileDetails) o;
        return Objects.equals(this.name, other.name) && Objects.equals(this.file, other.file);
    }

    @Override
    public final int hashCode() {
        // The hash is name first, times 31, plus the file's hash. A null file adds 0, and this
        // matches the fields that equals compares.
        int result = (this.name.hashCode()) * 31;
        Object obj = this.file;
        result += obj == null ? 0 : obj.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "FileDetails(name=" + this.name + ", file=" + this.file + ")";
    }
}
