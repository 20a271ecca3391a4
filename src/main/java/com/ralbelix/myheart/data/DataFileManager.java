/*
 * Reads and writes the measurement list as XML or CSV files, both in app-private storage and in a
 * per-user folder on external storage. It also maps file types to suffixes, MIME types and DataIO
 * writers. Writers take the measurements from Data.getInstance() and pass them to an XMLIO, CSVIO
 * or PDFIO through the DataIO interface, and every path is built from the current user's name. The
 * email, cache and internal XML writers first write to a name ending in TMP_PREFIX, then delete
 * the target and rename the temporary file onto it, so the final name is replaced only after a
 * write returns. Error messages come from string resources that the constructor loads.
 */
package com.ralbelix.myheart.data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.ralbelix.extras.core.data.User;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.data.types.Measurement;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@SuppressLint( {"WorldReadableFiles", "WorldWriteableFiles"})
public class DataFileManager {

    public static final String CSV_FILENAME = "MyHeart.csv";
    public static final String XML_FILENAME = "MyHeart.xml";

    public static final String FOLDER_NAME = "MyHeart";

    private Context context;

    private static final String TAG = DataFileManager.class.getName();
    // Subfolder of the user's external folder, used only by writeExternallyEmailFile.
    private static final String EMAIL_FOLDER_NAME = "cache";


    // Appended to the end of a target name to form its temporary twin, so MyHeart.xml is first
    // written as MyHeart.xml_tmp.
    private static final String TMP_PREFIX = "_tmp";
    // The constructor fills these from string resources; because they are static, they stay null
    // until the first instance is built, and each new instance overwrites them.
    private static String NO_DATA_TO_STORE;
    private static String SD_CARD_IS_NOT_AVAILABLE;
    private static String COULDN_T_CREATE_FILE;
    private static String WRONG_FILENAME;

    // Keeps the context for building XMLIO and CSVIO and for resolving storage paths.
    public DataFileManager(Context context) {
        this.context = context;
        NO_DATA_TO_STORE = context.getResources().getString(R.string.message_NO_DATA_TO_STORE);
        SD_CARD_IS_NOT_AVAILABLE = context.getResources().getString(R.string.message_SD_CARD_IS_NOT_AVAILABLE);
        COULDN_T_CREATE_FILE = context.getResources().getString(R.string.message_COULDN_T_CREATE_FILE);
        WRONG_FILENAME = context.getResources().getString(R.string.message_WRONG_FILENAME);
    }

    // The target is the current user's external folder, which getExternalDirectory creates when
    // missing.
    public void writeExternally(String filename, int filetype) throws Exception {
        File path = getExternalDirectory(context);
        writeExternally(filename, path.getAbsolutePath(), filetype);
    }

    // createFile leaves an existing file in place and FileOutputStream truncates it, so an earlier
    // export with the same name is overwritten directly, without a temporary copy.
    public void writeExternally(String filename, String directory, int filetype) throws Exception {
        File file = createFile(filename, directory);
        DataIO<Measurement> io = null;

        // Only XML and CSV are chosen here; getDataIO also covers PDF.
        switch (filetype) {
            case Filetypes.XML:
                io = new XMLIO(context);
                break;
            case Filetypes.CSV:
                io = new CSVIO(context);
                break;
        }

        io.write(new FileOutputStream(file), Data.getInstance().getAllMeasurements());
    }

    // Writes to <filename>_tmp in the user's external cache subfolder and then swaps it in. The
    // temporary file is created before the empty-data check, so a null or empty list throws
    // NO_DATA_TO_STORE after that file already exists.
    public File writeExternallyEmailFile(String filename, DataIO<Measurement> dataio) throws Exception {
        String temporaryFilename = filename + TMP_PREFIX;

        File path = new File(getUserEmailExternalDirectory(Data.getInstance().getCurrentUser()));
        File file = new File(path, temporaryFilename);
        // Needed on first use, when the per-user cache folder does not exist yet.
        file.getParentFile().mkdirs();
        file.createNewFile();

        List<Measurement> measurements = Data.getInstance().getAllMeasurements();

        if (measurements == null || measurements.size() == 0) {
            throw new Exception(NO_DATA_TO_STORE);
        }
        FileOutputStream stream = new FileOutputStream(file);
        dataio.write(stream, measurements);

        stream.flush();
        stream.close();

        // Deleting first clears the target name before renameTo, whose handling of an existing
        // destination depends on the platform; the returned File always names the final path.
        File original = new File(path, filename);
        original.delete();
        file.renameTo(original);

        return original;
    }

    // Turns path separators into dashes so a user-supplied name stays a single file name, for
    // example a/b\c becomes a-b-c.
    public static String fixFilename(String filename) {
        return filename.replace('/', '-').replace('\\', '-');
    }

    // Same folder as getUserExternalDirectory, with the file name appended; it needs a current
    // user.
    public static String getBackupPath(String filename) {
        return Environment.getExternalStorageDirectory().getPath() +
                File.separator + FOLDER_NAME +
                File.separator + Data.getInstance().getCurrentUser().getName() +
                File.separator + filename;

    }

    // The File returned by writeInternallyFile is dropped here.
    public void writeInternallyCSV(String filename) throws Exception {
        writeInternallyFile(filename, new CSVIO(context));
    }

    // Uses the same temporary-then-rename sequence as writeExternallyEmailFile, but inside
    // context.getCacheDir(), which needs no mkdirs. A null or empty list throws NO_DATA_TO_STORE
    // before any stream is opened.
    public File writeInternallyFile(String filename, DataIO<Measurement> dataio) throws Exception {
        String temporaryFilename = filename + TMP_PREFIX;

        File file = getCachedFile(temporaryFilename);

        List<Measurement> measurements = Data.getInstance().getAllMeasurements();

        if (measurements == null || measurements.size() == 0) {
            throw new Exception(NO_DATA_TO_STORE);
        }
        FileOutputStream stream = new FileOutputStream(file);
        dataio.write(stream, measurements);

        stream.flush();
        stream.close();

        File original = getCachedFile(filename);
        original.delete();
        file.renameTo(original);

        return original;
    }

    // Resolves any name, temporary or final, directly under the app cache directory.
    private File getCachedFile(String temporaryFilename) {
        return new File(context.getCacheDir() + File.separator + temporaryFilename);
    }

    // The stream is opened before the length check, so a missing file throws
    // FileNotFoundException, while a zero-length file returns null without parsing.
    public List<Measurement> readInternallyXML(File file) throws Exception {

        Log.i(TAG, "Reading xml " + file.exists());
        FileInputStream inputStream = new FileInputStream(file);
        DataIO<Measurement> xmlio = new XMLIO(context);

        List<Measurement> result = null;
        if (file.length() != 0) {
            result = xmlio.read(inputStream);
        }
        inputStream.close();
        return result;
    }

    // Creates an empty MyHeart.xml on first run so the read below finds a zero-length file; the
    // parsed list is not returned from here.
    public void readInternallyXML() throws Exception {
        String path = getUserInternalDirectory(context, Data.getInstance().getCurrentUser());
        File defaultCache = new File(path);
        File defaultMeasurements = new File(defaultCache, XML_FILENAME);
        if (!defaultMeasurements.exists()) {
            defaultMeasurements.createNewFile();
        }

        readInternallyXML(defaultMeasurements);
    }

    // Writes MyHeart.xml_tmp in the user's internal folder and then replaces MyHeart.xml with it.
    // Unlike writeInternallyFile, there is no empty-list check, so an empty list still goes to the
    // XML writer.
    public void writeInternallyXML() throws Exception {
        String path = getUserInternalDirectory(context, Data.getInstance().getCurrentUser());
        File defaultCache = new File(path, XML_FILENAME+TMP_PREFIX);
        FileOutputStream stream = new FileOutputStream(defaultCache);

        DataIO<Measurement> xmlIO = new XMLIO(context);
        xmlIO.write(stream, Data.getInstance().getAllMeasurements());

        File defaultCacheReal = new File(path, XML_FILENAME);
        defaultCacheReal.delete();

        defaultCache.renameTo(defaultCacheReal);
    }

    // Runs mkdirs and then canWrite, so a folder that cannot be created or written, such as when
    // external storage is absent, gives SD_CARD_IS_NOT_AVAILABLE.
    private File createFile(String filename, String directory) throws IOException {
        File file;

        File folder = new File(directory);
        folder.mkdirs();

        if (folder.canWrite()) {
            file = new File(directory, filename);
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw new IOException(COULDN_T_CREATE_FILE + filename);
            }
        } else {
            throw new IOException(SD_CARD_IS_NOT_AVAILABLE);
        }
        return file;
    }

    // Picks the parser by extension, case-sensitively: data.csv goes to the CSV reader, while
    // data.CSV throws WRONG_FILENAME.
    public void readExternally(String filename) throws Exception {
        if (filename.endsWith(".csv")) {
            readExternallyCSV(filename);
        } else if (filename.endsWith(".xml")) {
            readExternallyXML(filename);
        } else {
            throw new IOException(WRONG_FILENAME);
        }
    }

    // Reads from the current user's external folder; the parsed list is not returned.
    public void readExternallyXML(String filename) throws Exception {
        File file = getExternalFile(filename);

        FileInputStream inputStream = new FileInputStream(file);

        DataIO<Measurement> io = new XMLIO(context);
        io.read(inputStream);

    }

    // Goes through getExternalDirectory, so the user's folder is created as a side effect even
    // when only reading.
    private File getExternalFile(String filename) throws Exception {
        File path = getExternalDirectory(context);
        File file = new File(path, filename);
        return file;
    }

    // Returns the folder for the current user and creates it when missing.
    public static File getExternalDirectory(Context context) throws Exception {

        String path = getUserExternalDirectory(Data.getInstance().getCurrentUser());
        File folder = new File(path);
        folder.mkdirs();

        return folder;
    }

    // Yields <external storage>/MyHeart/<user name>/ with a trailing separator, so a file name can
    // be appended directly.
    public static String getUserExternalDirectory(User currentUser) {
        return Environment.getExternalStorageDirectory()
                + File.separator + FOLDER_NAME
                + File.separator + currentUser.getName()
                + File.separator;
    }

    // The same path as getUserExternalDirectory plus the cache subfolder, for example <external
    // storage>/MyHeart/<user name>/cache/.
    public static String getUserEmailExternalDirectory(User currentUser) {
        return Environment.getExternalStorageDirectory()
                + File.separator + FOLDER_NAME
                + File.separator + currentUser.getName()
                + File.separator + EMAIL_FOLDER_NAME
                + File.separator;
    }

    // Internal counterpart of getUserExternalDirectory, rooted at context.getFilesDir(); it builds
    // the path but does not create the folder.
    public String getUserInternalDirectory(Context context, User currentUser) {
        return context.getFilesDir()
                + File.separator + FOLDER_NAME
                + File.separator + currentUser.getName()
                + File.separator;
    }

    public void readExternallyCSV(String filename) throws Exception {
        DataIO<Measurement> io = new CSVIO(context);
        io.read(new FileInputStream(getExternalFile(filename)));
    }

    // Returns null for any value other than the three Filetypes constants.
    public static String getSuffix(Integer filetype) {
        String suffix = null;
        switch (filetype) {
            case Filetypes.XML:
                suffix = ".xml";
                break;
            case Filetypes.CSV:
                suffix = ".csv";
                break;
            case Filetypes.PDF:
                suffix = ".pdf";
                break;
        }
        return suffix;
    }

    // Returns null for an unknown type, so callers must check the result before calling write.
    public static DataIO<Measurement> getDataIO(int filetype, Activity activity) {
        DataIO<Measurement> io = null;
        switch (filetype) {
            case Filetypes.XML:
                io = new XMLIO(activity);
                break;
            case Filetypes.CSV:
                io = new CSVIO(activity);
                break;
            case Filetypes.PDF:
                io = new PDFIO(activity);
                break;
        }
        return io;
    }

    // Falls back to text/plain for any value that is not matched.
    public static String getMimetype(int filetype) {
        String mimetype = "text/plain";
        switch (filetype) {
            case Filetypes.XML:
                mimetype = "text/xml";
                break;
            case Filetypes.CSV:
                mimetype = "text/csv";
                break;
            case Filetypes.PDF:
                mimetype = "application/pdf";
                break;
        }
        return mimetype;
    }

    // Deletes both names that writeInternallyFile uses in the cache directory, including a
    // temporary file left over from a write that threw.
    public static void removeInternalFile(Activity activity, String filename) {
        File file = new File(activity.getCacheDir(), filename);
        File filetmp = new File(activity.getCacheDir(), filename + TMP_PREFIX);
        if (file.exists()) {
            file.delete();
        }
        if (filetmp.exists()) {
            filetmp.delete();
        }
    }
}
