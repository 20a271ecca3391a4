// Library internals that the minifier merged into app/resources/AppResourceLoader.kt (EmojiCompat's
// metadata loader, Glide model loaders, downloadable-font loading, the Firebase transport runtime graph,
// GMS package and instant-app checks), kept verbatim; the served libraries run their own. Not compiled.
package app.resources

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
import app.emoji.NamedThreadFactory
import app.emoji.ServiceInitializer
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
import app.scheduling.SchedulerFactory
import app.myheart.worker.TaskRunnable
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Serves several roles, chosen by mode and backed by context: a model-loader factory, a
 * raw-resource opener and closer, a single-thread background initializer, a suspending font
 * request, a runtime provider graph and package lookups.
 */
class AppResourceLoader : ServiceInitializer, ModelLoaderFactory, ResourceLoader {

    /**
     * Modes 7 and 8 wrap this object as the inner loader. Mode 9 asks the registry for an
     * Int-to-InputStream loader and wraps that. Any other mode gets a DefaultModelLoader.
     */
    override fun build(registry: ModelLoaderRegistry): ModelLoader {
        return when (mode) {
            7 -> ContextModelLoader(context, this)
            8 -> ContextModelLoader(context, this)
            9 -> {
                val loader = registry.build(Int::class.javaObjectType, InputStream::class.java)
                ContextModelLoader(context, loader)
            }
            else -> DefaultModelLoader(context, 2)
        }
    }

    override fun load(callback: InitCallback) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer")
        // With zero core threads, one maximum thread and an unbounded queue, at most one worker
        // runs the tasks in order. That worker ends after 15 idle seconds.
        val executor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(), threadFactory)
        executor.allowCoreThreadTimeOut(true)
        // The task receives the executor along with the callback, so the work runs off the calling
        // thread.
        executor.execute(TaskRunnable(this, callback, executor, 5))
    }

    /**
     * Mode 7 yields AssetFileDescriptor and every other mode yields InputStream. open and close
     * follow the same split, so all three methods must agree for a given mode.
     */
    override fun getDataClass(): Class<*> {
        return when (mode) {
            7 -> AssetFileDescriptor::class.java
            else -> InputStream::class.java
        }
    }

    suspend fun loadFont(font: FontDescriptor?): Typeface {
        if (font !is FontDescriptor) {
            throw IllegalArgumentException("Unknown font type: $font")
        }
        if (font !is FontDescriptor) {
            throw IllegalArgumentException("Only GoogleFontImpl supported (actual $font)")
        }
        val weight = font.weight
        val style = font.style
        // For a font named Sans with weight value W, italic style and bestEffort true, the query
        // reads name=Sans&weight=W&italic=1&besteffort=true.
        val query = "name=" + font.name + "&weight=" + weight.value + "&italic=" +
            (if (FontStyleUtils.matches(style, 1)) 1 else 0) + "&besteffort=" +
            (if (font.bestEffort) "true" else "false")
        val request = FontQuery(query)
        val italic = FontStyleUtils.matches(style, 1)
        // Any weight that compares at or above BOLD counts as bold, so heavier weights also pick a
        // bold typeface style.
        val bold = weight.compareTo(FontWeight.BOLD) >= 0
        // Typeface style: 0 normal, 1 bold, 2 italic, 3 bold italic
        val typefaceStyle = if (italic && bold) {
            3
        } else if (!italic) {
            if (bold) 1 else 0
        } else {
            2
        }
        // Suspends until FontCallback resumes the continuation with the result. Replies arrive on
        // a handler for the current thread's looper, or on the main looper when this thread has
        // none.
        return suspendCancellableCoroutine { continuation ->
            val callback = FontCallback(continuation, font)
            val looper = Looper.myLooper() ?: Looper.getMainLooper()
            val handler = if (Build.VERSION.SDK_INT >= 28) {
                FontHandlerHolder.INSTANCE.createAsync(looper)
            } else {
                Handler(looper)
            }
            FontRequestWorker.requestFont(context, request, typefaceStyle, false, 0, handler, callback)
        }
    }

    fun buildGraph(): DependencyGraph {
        // Throws before any provider is built if context was never set.
        val context = context ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val graph = DependencyGraph()
        // The DoubleCheck-wrapped providers (executor, registry, factory, store and runtime) each
        // create their object once per graph. The one storeProvider is shared by the repository,
        // service, scheduler and second repository providers.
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
        val serviceProvider = ServiceProvider(executorProvider, registryProvider, repositoryProvider, storeProvider, storeProvider)
        val schedulerFactory = SchedulerFactory(
            contextFactory2, registryProvider, storeProvider, repositoryProvider,
            executorProvider, storeProvider, storeProvider
        )
        val repositoryProvider2 = RepositoryProvider(executorProvider, storeProvider, repositoryProvider, storeProvider)
        // The runtime is built last because it needs the service, the scheduler and the second
        // repository, which all depend on the providers above.
        graph.runtimeProvider = DoubleCheck.provider(ServiceProvider(serviceProvider, schedulerFactory, repositoryProvider2))
        return graph
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo(flags: Int, packageName: String): ApplicationInfo {
        // Throws NameNotFoundException for a package that is not installed, and
        // NullPointerException if context is unset.
        return context!!.packageManager.getApplicationInfo(packageName, flags)
    }

    @Throws(IOException::class)
    override fun close(data: Any) {
        when (mode) {
            // data must be the object that open returned for the same mode, otherwise the cast
            // fails.
            7 -> (data as AssetFileDescriptor).close()
            else -> (data as InputStream).close()
        }
    }

    override fun open(resources: Resources, id: Int, theme: Resources.Theme?): Any {
        return when (mode) {
            // openRawResourceFd needs the raw resource stored uncompressed in the package. theme
            // is ignored in both branches.
            7 -> resources.openRawResourceFd(id)
            else -> resources.openRawResource(id)
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(flags: Int, packageName: String): PackageInfo {
        return context!!.packageManager.getPackageInfo(packageName, flags)
    }

    fun isCallerInstantApp(): Boolean {
        val callingUid = Binder.getCallingUid()
        val myUid = Process.myUid()
        val context = context
        // A call from this process's own uid is answered for this app's context through
        // InstantAppChecker.
        if (callingUid == myUid) {
            return InstantAppChecker.isInstantApp(context)
        }
        // Other callers are resolved to a package name from their uid and then checked with
        // PackageManager.isInstantApp.
        val nameForUid = context!!.packageManager.getNameForUid(Binder.getCallingUid())
        if (nameForUid != null) {
            return context.packageManager.isInstantApp(nameForUid)
        }
        // A uid that resolves to no package name counts as not an instant app.
        return false
    }

}
