/*
 * Keeps a context picked by mode and writes measurement exports into the cache directory. The
 * two-argument constructor stores the application context for modes 4, 5 and 10, with 10 also
 * checking it for null, and for mode 6 saves a shared message in emptyExportMessage.
 * exportToCacheFile throws with that message when the cursor is null or empty, so the text is only
 * set once a mode-6 loader has been built. createProcessor maps an export type to an exporter: 1
 * gives Jc_2, 2 gives PdfReportExporter, and any other type gives null.
 */
package app.resources

import android.content.Context
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight
import com.google.android.gms.common.internal.Preconditions as ContextValidator
// cut: waits for the XML writer of export type 0 (missing; no caller asks for type 0)
// import app.counters.ErrorCounter
import app.di.component.MeasurementCursor
import app.di.component.MeasurementExporter
import app.di.component.PdfReportExporter
import app.di.component.UserDataController
import cards.CardFactory as ExportOptions
import app.di.component.CsvReportExporter as Jc_2
import java.io.File
import java.io.FileOutputStream

class AppResourceLoader {

    /**
     * The no-argument constructor fixes this at 1 and leaves context null, so exportToCacheFile on
     * such an instance throws at context!!.
     */
    val mode: Int
    var context: Context? = null

    constructor() {
        mode = 1
    }

    /**
     * flag is not read; the context is kept exactly as passed.
     */
    constructor(context: Context, mode: Int, flag: Boolean) {
        this.mode = mode
        this.context = context
    }

    constructor(context: Context, mode: Int) {
        this.mode = mode
        when (mode) {
            4 -> this.context = context.applicationContext
            5 -> this.context = context.applicationContext
            6 -> {
                this.context = context
                // Static, so the latest mode-6 loader decides the message for every instance.
                emptyExportMessage = context.resources.getString(2131952113)
                context.resources.getString(2131952114)
                context.resources.getString(2131952107)
                context.resources.getString(2131952115)
            }
            10 -> {
                ContextValidator.checkNotNull(context)
                val applicationContext = context.applicationContext
                ContextValidator.checkNotNull(applicationContext)
                this.context = applicationContext
            }
            else -> this.context = context
        }
    }

    /**
     * For fileName "data.csv" the target is cacheDir/export/data.csv; mkdirs creates the export
     * folder, and if the file already exists createNewFile returns false and FileOutputStream
     * truncates it.
     */
    @Throws(Exception::class)
    fun exportToCacheFile(fileName: String, exporter: MeasurementExporter, cursor: MeasurementCursor?): File {
        if (cursor == null || cursor.getCount() == 0) {
            throw Exception(emptyExportMessage)
        }
        val separator = File.separator
        val file = File(context!!.cacheDir.toString() + separator + "export" + separator + fileName)
        file.parentFile.mkdirs()
        file.createNewFile()
        val stream = FileOutputStream(file)
        exporter.writeTo(stream, cursor)
        stream.flush()
        stream.close()
        return file
    }

    companion object {
        @JvmField
        var emptyExportMessage: String? = null

        @JvmStatic
        fun createProcessor(
            type: Int,
            context: Context,
            cursor: MeasurementCursor,
            flag: Boolean,
            controller: UserDataController,
            flyweight: CategoryFlyweight,
            options: ExportOptions
        ): MeasurementExporter? {
            // Type 0 returns null after its string lookups, like any unknown type.
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        return null
                    }
                    // flag is forwarded only to the PDF exporter.
                    return PdfReportExporter(controller, cursor, flyweight, options, context, flag)
                }
                return Jc_2(context, controller)
            }
            // cut: waits for the XML writer of export type 0 (missing; no caller asks for type 0)
            // val counter = ErrorCounter(16)
            // These string results are unused; only the lookups happen.
            context.getString(2131952109)
            context.getString(2131952110)
            // return counter
            return null
        }
    }
}
