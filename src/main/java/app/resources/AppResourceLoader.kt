package app.resources

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import app.categories.CategoryFlyweight
import app.checks.ContextValidator
import app.counters.ErrorCounter
import app.emoji.NamedThreadFactory
import app.emoji.ServiceInitializer
import app.di.component.MeasurementCursor
import app.di.component.MeasurementExporter
import app.di.component.PdfReportExporter
import app.di.component.UserDataController
import app.factories.FactoryProvider
import app.factories.RepositoryProvider
import app.fontloading.FontCallback
import app.fontloading.FontDescriptor
import app.fontloading.FontHandlerHolder
import app.fontrequest.FontQuery
import app.fonts.FontStyleUtils
import app.fonts.FontWeight
import app.fontworker.FontRequestWorker
import app.graph.DependencyGraph
import app.graph.ProviderModule
import app.graph.ServiceProvider
import app.init.InitCallback
import app.inject.ContextModule
import app.inject.DoubleCheck
import app.loaders.ContextModelLoader
import app.loaders.DefaultModelLoader
import app.loaders.ModelLoader
import app.loaders.ModelLoaderFactory
import app.loaders.ModelLoaderRegistry
import app.loaders.ResourceLoader
import app.modules.LazyProvider
import app.modules.ModuleProvider
import app.options.ExportOptions
import app.scheduling.SchedulerFactory
import app.myheart.worker.TaskRunnable
import com.google.android.gms.internal.ads.Jc_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * One class serves several roles chosen by mode: model-loader factory (7, 8, 9), raw-resource
 * opener (7 gives AssetFileDescriptor, others InputStream), font loader, graph builder and export
 * helper. Mode is fixed at construction.
 */
class AppResourceLoader : ServiceInitializer, ModelLoaderFactory, ResourceLoader {

    val mode: Int
    var context: Context? = null

    /**
     * The no-argument form uses mode 1 and leaves context null, so methods that dereference
     * context throw until it is assigned.
     */
    constructor() {
        mode = 1
    }

    constructor(context: Context, mode: Int, flag: Boolean) {
        this.mode = mode
        this.context = context
    }

    constructor(context: Context, mode: Int) {
        this.mode = mode
        // Modes 4, 5 and 10 hold the application context so the loader never keeps an Activity
        // alive; mode 10 also rejects a null context or application context first.
        when (mode) {
            4 -> this.context = context.applicationContext
            5 -> this.context = context.applicationContext
            6 -> {
                this.context = context
                // Mode 6 stores the empty-export text in the companion, shared by every instance;
                // the other getString results are discarded, so those lookups only fail fast on a
                // missing resource.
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

    override fun build(registry: ModelLoaderRegistry): ModelLoader {
        return when (mode) {
            7 -> ContextModelLoader(context, this)
            8 -> ContextModelLoader(context, this)
            9 -> {
                // Mode 9 delegates to whatever loader the registry has for Integer keys producing
                // InputStream, wrapping it with this context.
                val loader = registry.build(Int::class.javaObjectType, InputStream::class.java)
                ContextModelLoader(context, loader)
            }
            else -> DefaultModelLoader(context, 2)
        }
    }

    override fun load(callback: InitCallback) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer")
        // Zero core threads, at most one worker, with core timeout allowed: the thread exits after
        // 15 idle seconds and tasks run one at a time in submission order.
        val executor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(), threadFactory)
        executor.allowCoreThreadTimeOut(true)
        executor.execute(TaskRunnable(this, callback, executor, 5))
    }

    override fun getDataClass(): Class<*> {
        return when (mode) {
            7 -> AssetFileDescriptor::class.java
            else -> InputStream::class.java
        }
    }

    /**
     * The two type checks are identical; any non-null FontDescriptor passes both, and null fails
     * the first.
     */
    suspend fun loadFont(font: FontDescriptor?): Typeface {
        if (font !is FontDescriptor) {
            throw IllegalArgumentException("Unknown font type: $font")
        }
        if (font !is FontDescriptor) {
            throw IllegalArgumentException("Only GoogleFontImpl supported (actual $font)")
        }
        val weight = font.weight
        val style = font.style
        // Example: name "Roboto", weight 700, italic style, bestEffort false gives
        // "name=Roboto&weight=700&italic=1&besteffort=false".
        val query = "name=" + font.name + "&weight=" + weight.value + "&italic=" +
            (if (FontStyleUtils.matches(style, 1)) 1 else 0) + "&besteffort=" +
            (if (font.bestEffort) "true" else "false")
        val request = FontQuery(query)
        val italic = FontStyleUtils.matches(style, 1)
        // Weights at or above BOLD count as bold, so heavier weights also map to the bold typeface
        // style.
        val bold = weight.compareTo(FontWeight.BOLD) >= 0
        // Typeface style: 0 normal, 1 bold, 2 italic, 3 bold italic
        val typefaceStyle = if (italic && bold) {
            3
        } else if (!italic) {
            if (bold) 1 else 0
        } else {
            2
        }
        return suspendCancellableCoroutine { continuation ->
            val callback = FontCallback(continuation, font)
            // Falls back to the main looper when the calling thread has none, so the callback
            // always has a looper to run on.
            val looper = Looper.myLooper() ?: Looper.getMainLooper()
            // From API 28 an async handler is used so delivery is not held behind sync barriers;
            // older versions use a plain Handler.
            val handler = if (Build.VERSION.SDK_INT >= 28) {
                FontHandlerHolder.INSTANCE.createAsync(looper)
            } else {
                Handler(looper)
            }
            FontRequestWorker.requestFont(context, request, typefaceStyle, false, 0, handler, callback)
        }
    }

    fun buildGraph(): DependencyGraph {
        // Fails with a clear message instead of a later NPE when context was never set.
        val context = context ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val graph = DependencyGraph()
        // DoubleCheck wraps providers that must yield one instance per graph; the factories left
        // unwrapped create new objects on each request.
        graph.executorProvider = DoubleCheck.provider(ProviderModule.INSTANCE)
        val contextModule = ContextModule(0, context)
        graph.contextFactory = contextModule
        val moduleProvider = ModuleProvider(contextModule, 0)
        graph.registryProvider = DoubleCheck.provider(LazyProvider(contextModule, moduleProvider, 0))
        val contextFactory = graph.contextFactory
        graph.configFactory = ModuleProvider(contextFactory, 1)
        val factoryProvider = DoubleCheck.provider(FactoryProvider(contextFactory, 1))
        val configFactory = graph.configFactory
        val storeProvider = DoubleCheck.provider(ServiceProvider(configFactory, factoryProvider))
        graph.storeProvider = storeProvider
        val clockFactory = FactoryProvider(0)
        val contextFactory2 = graph.contextFactory
        val repositoryProvider = RepositoryProvider(contextFactory2, storeProvider, clockFactory)
        val executorProvider = graph.executorProvider
        val registryProvider = graph.registryProvider
        // Later providers reuse the same storeProvider instance several times, so they share one
        // store.
        val serviceProvider = ServiceProvider(executorProvider, registryProvider, repositoryProvider, storeProvider, storeProvider)
        val schedulerFactory = SchedulerFactory(
            contextFactory2, registryProvider, storeProvider, repositoryProvider,
            executorProvider, storeProvider, storeProvider
        )
        val repositoryProvider2 = RepositoryProvider(executorProvider, storeProvider, repositoryProvider, storeProvider)
        graph.runtimeProvider = DoubleCheck.provider(ServiceProvider(serviceProvider, schedulerFactory, repositoryProvider2))
        return graph
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo(flags: Int, packageName: String): ApplicationInfo {
        return context!!.packageManager.getApplicationInfo(packageName, flags)
    }

    @Throws(IOException::class)
    override fun close(data: Any) {
        when (mode) {
            7 -> (data as AssetFileDescriptor).close()
            else -> (data as InputStream).close()
        }
    }

    override fun open(resources: Resources, id: Int, theme: Resources.Theme?): Any {
        return when (mode) {
            7 -> resources.openRawResourceFd(id)
            else -> resources.openRawResource(id)
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(flags: Int, packageName: String): PackageInfo {
        return context!!.packageManager.getPackageInfo(packageName, flags)
    }

    /**
     * When the call does not come over Binder from another process, the calling UID equals ours
     * and the check uses our own context.
     */
    fun isCallerInstantApp(): Boolean {
        val callingUid = Binder.getCallingUid()
        val myUid = Process.myUid()
        val context = context
        if (callingUid == myUid) {
            return InstantAppChecker.isInstantApp(context)
        }
        // An unknown calling UID has no package name; it is treated as not an instant app.
        val nameForUid = context!!.packageManager.getNameForUid(Binder.getCallingUid())
        if (nameForUid != null) {
            return context.packageManager.isInstantApp(nameForUid)
        }
        return false
    }

    @Throws(Exception::class)
    fun exportToFile(fileName: String, exporter: MeasurementExporter, cursor: MeasurementCursor?): File {
        // A null or empty cursor throws with the message set by a mode 6 instance; it is null if
        // none was built.
        if (cursor == null || cursor.getCount() == 0) {
            throw Exception(emptyExportMessage)
        }
        val separator = File.separator
        // Files go under cacheDir/export/, e.g. cacheDir/export/data.csv; an existing file of that
        // name is reused and truncated by FileOutputStream.
        val file = File(context!!.cacheDir.toString() + separator + "export" + separator + fileName)
        file.parentFile.mkdirs()
        file.createNewFile()
        // The stream is closed only on success; an exception from export leaves it open.
        val stream = FileOutputStream(file)
        exporter.export(stream, cursor)
        stream.flush()
        stream.close()
        return file
    }

    companion object {
        @JvmField
        var emptyExportMessage: String? = null

        @JvmStatic
        fun createExporter(
            type: Int,
            context: Context,
            cursor: MeasurementCursor,
            flag: Boolean,
            controller: UserDataController,
            flyweight: CategoryFlyweight,
            options: ExportOptions
        ): MeasurementExporter? {
            // Type 0 returns an ErrorCounter, 1 a Jc_2, 2 a PdfReportExporter; any other value
            // returns null.
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        return null
                    }
                    return PdfReportExporter(controller, cursor, flyweight, options, context, flag)
                }
                return Jc_2(context, controller)
            }
            val counter = ErrorCounter(16)
            // These string results are unused; only the lookups happen.
            context.getString(2131952109)
            context.getString(2131952110)
            return counter
        }
    }
}
