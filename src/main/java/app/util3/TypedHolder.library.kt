// Left out of the build (excluded-sources.txt): the library roles R8 merged into TypedHolder (RxJava single
// observers, Play Billing logging, Glide/Coil image loading and decoding, font cache, OkHttp multipart, native
// library extraction, transport runtime), kept verbatim from the first commit; the class keeps the app's view
// binding role (the stats rating card: primary the card, secondary the close icon, tertiary the rate button).
package app.util3

import android.accounts.AccountManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Choreographer

import androidx.lifecycle.D_2
import androidx.lifecycle.F_2

import backend.TransportDestinations
import billing.BillingLogState
import billing.BillingLogger
import billing.EventTransformer
import bytes.ByteStrings
import cache.ArrayMap
import cache.ContainerHelpers
import cache.LruCache
import callback.ResourceCallback
import callbacks.CallbackTask
import checks.Checks
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.android.gms.internal.ads.ax
import com.google.android.gms.internal.play_billing.E0_2
import com.google.android.gms.internal.play_billing.H0_2
import com.google.android.gms.internal.play_billing.M0_2
import com.google.android.gms.internal.play_billing.O0_2
import com.google.android.gms.internal.play_billing.Q0_2
import com.google.android.gms.internal.play_billing.U0_2
import common.MoreObjects
import common.Preconditions
import config.CallbackSettings
import config.Configurator
import datatransport.Encoding
import datatransport.Priority
import disposables.DisposableHelper
import disposables.SequentialDisposable
import engine.Engine
import engine.EngineJob
import events.EventListener
import executors.TransportThreadExecutor
import factory.ProviderGroup
import font.FontRequest
import fontcache.CacheKey
import fontcache.CachedResult
import fontloading.FontLoader
import frames.FrameScheduler
import handlers.CallbackBridge
import imageio.ImageReader
import imageio.RecyclableBufferedInputStream
import imageutil.BitmapConfigs
import imageutil.FixedHardwareBitmapService
import imageutil.HardwareBitmapService
import imageutil.HardwareSupport
import imageutil.LimitedHardwareBitmapService
import imageutil.Requests
import imageutil.SystemCallbacks
import inject.CachingProvider
import inject.Provider
import input.ContentStream
import listeners.ListenerRegistry
import loader.RealImageLoader
import locale.AppLocale
import locale.AppLocaleList
import logging.LogTransport
import multipart.MultipartBody
import net.Attributes
import observers.SingleObserver
import pool.ArrayPool
import reactive.Disposable
import request.ErrorResult
import request.ImageRequest
import request.NullRequestDataException
import request.Options
import runner.IntTask
import single.SingleDelay
import size.Dimension
import size.Size
import splitcompat.NativeLibraryCallback
import splitcompat.NativeLibraryEntry
import splitcompat.SplitFile
import stream.DeframerListener
import stream.DispatchRunnable
import stream.MessageProducer
import stream.StreamTransport
import stream.ThrowableTask
import sync.Monitor
import tasks.FlagTask
import tostring.ValueHolder
import transport.TransportContext
import transport.TransportRuntime
import accounts.AuthTokens

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.AbstractCollection
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.UUID
import java.util.WeakHashMap
import java.util.zip.ZipFile

/**
 * One object plays one of many roles, chosen by the constructor that ran. That constructor sets
 * kind and fills primary, secondary and tertiary with role-specific objects, and each method casts
 * the slots back to the types it needs. Apart from toString, no method checks kind, so calling a
 * method meant for another role fails at its first cast. Because the slots are public mutable
 * fields, callers can also fill or replace them after construction.
 */
@Suppress("UNUSED_PARAMETER", "unused", "UNCHECKED_CAST", "NAME_SHADOWING")
class TypedHolder : SingleObserver, BillingLogger, NativeLibraryCallback, Provider, Configurator, ImageReader, DeframerListener {
    // Selects which of the roles below this instance plays.
    @JvmField
    var kind: Int = 0
    /**
     * The slots have no fixed type. For example, in the Glide role primary holds the wrapped
     * stream, secondary the ArrayPool and tertiary the header parsers.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    companion object {
        /**
         * Holds the instance created by the first getInstance call; as a public field it can also
         * be replaced directly.
         */
        @JvmField
        var sharedInstance: TypedHolder? = null

        /**
         * The first caller creates the instance through the one-Context constructor, and later
         * callers get that same instance whatever context they pass. Both the companion's monitor
         * and the class object are locked, so concurrent first calls cannot create two instances.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(context: Context): TypedHolder {
            // Only the application context is kept, so a shorter-lived context such as an Activity
            // passed by the first caller is not retained by the shared instance.
            val context = context.applicationContext
            return synchronized(TypedHolder::class.java) {
                sharedInstance ?: TypedHolder(context).also {
                    sharedInstance = it
                }
            }
        }

        /**
         * Any config other than HARDWARE is allowed. HARDWARE is refused when the request forbids
         * it, or when the target is a ViewTarget whose view is attached to a window that is not
         * hardware accelerated. A detached view passes this check.
         */
        @JvmStatic
        fun canUseHardwareConfig(options: ImageRequest, config: Bitmap.Config?): Boolean {
            if (config != Bitmap.Config.HARDWARE) return true
            if (!options.allowHardware) return false
            val target = options.target
            if (target is ViewTarget) {
                val view = target.view
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) return false
            }
            return true
        }

        @JvmStatic
        fun buildErrorResult(request: ImageRequest, error: Throwable): ErrorResult {
            // A NullRequestDataException prefers the fallback drawable and uses the error drawable
            // when no fallback resolves. Every other error uses the error drawable only, which may
            // also be null.
            val drawable: Drawable? = if (error is NullRequestDataException) {
                Requests.resolveDrawable(request, request.fallbackDrawable, request.fallbackResId, request.defaults.fallback)
                    ?: Requests.resolveDrawable(request, request.errorDrawable, request.errorResId, request.defaults.error)
            } else {
                Requests.resolveDrawable(request, request.errorDrawable, request.errorResId, request.defaults.error)
            }
            return ErrorResult(drawable, request, error)
        }
    }

    /**
     * Only kind is set from the first argument; all three slots stay null.
     */
    constructor(maxDataLength: Int, simpleNames: Boolean) {
        kind = maxDataLength
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * Role 18 keeps the context and the sub-package name for lookupResource; the AccountManager
     * result is not kept.
     */
    constructor(context: Context, subPackageName: String?) {
        this.kind = 18
        AccountManager.get(context)
        primary = context
        secondary = subPackageName
    }

    /**
     * Role 19 checks both arguments before storing them, then wraps the stream with the same pool
     * in primary; the three read methods later take the buffered stream from it.
     */
    constructor(stream: ContentStream, parsers: ArrayList<com.bumptech.glide.load.ImageHeaderParser>, arrayPool: ArrayPool) {
        this.kind = 19
        Checks.checkNotNull(arrayPool, "Argument must not be null")
        secondary = arrayPool
        Checks.checkNotNull(parsers, "Argument must not be null")
        tertiary = parsers
        primary = com.bumptech.glide.load.data.h_2(stream, arrayPool)
    }

    /**
     * kind takes the argument, and the slots are filled to match. Value 11 prepares an LruCache,
     * an empty ArrayMap and a lock for resolveWithCache. Value 12 prepares a random UUID boundary
     * as UTF-8 bytes with the MIXED type and an empty parts list, and 15 only the lock for
     * getCachedLocaleList. Any value not listed, including 9, gets the ValueHolder chain that
     * toString walks.
     */
    constructor(maxDataLength: Int) {
        kind = maxDataLength
        when (maxDataLength) {
            11 -> {
                primary = LruCache()
                val map = ArrayMap()
                map.hashes = ContainerHelpers.EMPTY_INTS
                map.entries = ContainerHelpers.EMPTY_OBJECTS
                map.count = 0
                secondary = map
                tertiary = Monitor(16)
            }
            12 -> {
                val boundary = UUID.randomUUID().toString()
                primary = ByteStrings.encodeUtf8(boundary)
                secondary = MultipartBody.MIXED
                tertiary = ArrayList<Any?>()
            }
            15 -> {
                tertiary = Monitor(16)
            }
            16 -> {
                primary = WeakHashMap<Any?, Any?>()
                secondary = WeakHashMap<Any?, Any?>()
                tertiary = WeakHashMap<Any?, Any?>()
            }
            else -> {
                // The same head holder sits in both secondary and tertiary; toString for kind 9
                // starts from the head's next link, so the head's own value is never printed.
                val head = ValueHolder(10, false)
                secondary = head
                tertiary = head
                primary = "RemoteModel"
            }
        }
    }

    constructor(context: Context) {
        kind = 0
        // The id and token are read once here and cached in secondary and tertiary until
        // clearStore drops them.
        val store = PreferenceStore.create(context)
        primary = store
        secondary = store.loadId()
        tertiary = store.loadToken()
    }

    /**
     * In role 4, if runtime setup or transport creation throws, construction still succeeds with
     * the LogTransport marked disabled.
     */
    constructor(context: Context, analytics: O0_2) {
        this.kind = 4
        val logTransport = LogTransport(3)
        try {
            TransportRuntime.initialize(context)
            logTransport.transport = TransportRuntime.getInstance().newFactory(TransportDestinations.DEFAULT)
                .getTransport("PLAY_BILLING_LIBRARY", Encoding("proto"), EventTransformer.INSTANCE)
        } catch (th: Throwable) {
            logTransport.disabled = true
        }
        tertiary = logTransport
        primary = analytics
        secondary = context
    }

    constructor(j: RealImageLoader, windowType: SystemCallbacks) {
        kind = 3
        primary = j
        secondary = windowType
        // A blocked device gets FixedHardwareBitmapService(0, false), and SDK 26 and 27 get
        // LimitedHardwareBitmapService. Any other SDK gets FixedHardwareBitmapService(0, true);
        // for example, SDK 28 on an unblocked device gets the last.
        val sdk = Build.VERSION.SDK_INT
        tertiary = if (HardwareSupport.blocked) {
            FixedHardwareBitmapService(0, false)
        } else if (sdk != 26 && sdk != 27) {
            FixedHardwareBitmapService(0, true)
        } else {
            LimitedHardwareBitmapService()
        }
    }

    constructor(outer: D_2) {
        this.kind = 29
        primary = F_2(outer)
        // Handler() binds to the calling thread's Looper, so this constructor must run on a thread
        // that has one; addLibrary posts to that thread.
        secondary = Handler()
    }

    constructor(listener: LogTransport, transport: StreamTransport) {
        this.kind = 25
        // In role 25, readStreams appends into this deque in the order the producer yields them.
        tertiary = ArrayDeque<InputStream>()
        secondary = listener
        primary = transport
    }

    /**
     * Role 1 keeps the delay settings in tertiary, the SequentialDisposable in primary and the
     * downstream observer in secondary.
     */
    constructor(delay: SingleDelay, disposable: SequentialDisposable, downstream: SingleObserver) {
        this.kind = 1
        tertiary = delay
        primary = disposable
        secondary = downstream
    }

    constructor(registry: ListenerRegistry, glide: com.bumptech.glide.i) {
        this.kind = 22
        // Only the registry is kept; registerListener also needs primary as the listener and
        // secondary as the key, which must be set on the fields afterwards.
        tertiary = registry
    }

    constructor(frameScheduler: FrameScheduler) {
        this.kind = 10
        kind = 10
        primary = frameScheduler
        // Choreographer.getInstance() returns the calling thread's instance and needs a Looper on
        // that thread, so this must be built on such a thread.
        secondary = Choreographer.getInstance()
        tertiary = CallbackTask(1, this@TypedHolder)
    }

    constructor(engine: Engine, stateFlow: ResourceCallback, eventFlow: EngineJob) {
        this.kind = 14
        tertiary = engine
        secondary = stateFlow
        primary = eventFlow
    }

    constructor(list: List<*>, attributes: Attributes, customOptions: Array<Array<Any?>>) {
        this.kind = 23
        // Each argument is checked before it is stored, in the order list, attributes,
        // customOptions, so the first null one decides the message.
        Preconditions.checkNotNull(list, "addresses are not set")
        primary = list
        Preconditions.checkNotNull(attributes, "attrs")
        secondary = attributes
        Preconditions.checkNotNull(customOptions, "customOptions")
        tertiary = customOptions
    }

    fun lookupResource(): String {
        return runCatching {
            // runCatching followed by getOrThrow rethrows whatever getToken throws, so the caller
            // sees the same failure as a direct call. tertiary goes in as the second argument and
            // secondary as the third.
            AuthTokens.getToken(primary as Context, tertiary as String, secondary as String)
        }.getOrThrow()
    }

    override fun reportFailure(e: Throwable) {
        // reportFailure, postFlag and postProgress share one pattern: they wrap the value with
        // this object in a task and hand it to primary's runOnTransportThread, so primary must
        // hold a TransportThreadExecutor.
        val fail = ThrowableTask(this@TypedHolder, 1, e)
        (primary as TransportThreadExecutor).runOnTransportThread(fail)
    }

    override fun attachCallbacks(n: CallbackSettings) {
        // A single bridge instance serves as both the main and the auxiliary callback.
        val bridge = CallbackBridge(this@TypedHolder)
        n.callback = bridge
        n.auxiliaryCallback = bridge
    }

    override fun postFlag(z: Boolean) {
        val step = FlagTask(2, this@TypedHolder, z)
        (primary as TransportThreadExecutor).runOnTransportThread(step)
    }

    override fun emitValue(o1: Any?) {
        // emitValue schedules delivery after the full delay, while onError waits the delay only
        // when delayError is set and otherwise schedules with 0. For example, time 2 with
        // delayError false delivers a value after 2 units but an error at once. Each scheduled
        // task is put into primary through DisposableHelper.replace.
        val delay = tertiary as SingleDelay
        val scheduled = delay.scheduler.scheduleDirect(
            ax(3, this@TypedHolder, o1, false),
            delay.time,
            delay.unit
        )
        val sequential = primary as SequentialDisposable
        DisposableHelper.replace(sequential, scheduled)
    }

    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        // Each read first resets the buffered stream inside primary, so decodeBitmap,
        // readOrientation and readImageType all start from its mark rather than where the previous
        // reader stopped.
        with ((primary as com.bumptech.glide.load.data.h_2).K as RecyclableBufferedInputStream) {
            reset()
            val bitmap = BitmapFactory.decodeStream(this, null, options)
            return bitmap
        }
    }

    override fun readStreams(b1: MessageProducer) {
        while (true) {
            // The loop ends at the first null from next(); every earlier stream is queued in
            // order.
            val next = b1.next() ?: return
            (tertiary as ArrayDeque<InputStream>).add(next)
        }
    }

    override fun onError(e: Throwable) {
        val delay = tertiary as SingleDelay
        val scheduled = delay.scheduler.scheduleDirect(
            ax(2, this@TypedHolder, e, false),
            if (delay.delayError) delay.time else 0L,
            delay.unit
        )
        val sequential = primary as SequentialDisposable
        DisposableHelper.replace(sequential, scheduled)
    }

    @Throws(IOException::class)
    override fun readOrientation(): Int {
        with ((primary as com.bumptech.glide.load.data.h_2).K as RecyclableBufferedInputStream) {
            reset()
            val v =
                com.bumptech.glide.d_2.f(
                    tertiary as List<com.bumptech.glide.load.ImageHeaderParser>,
                    this@with,
                    secondary as ArrayPool
                )
            return v
        }
    }

    override fun addSubscription(c: Disposable) {
        // The upstream subscription goes into the same SequentialDisposable that the scheduled
        // emissions later replace.
        val sequential = primary as SequentialDisposable
        DisposableHelper.replace(sequential, c)
    }

    override fun resetLength() {
        // The mark limit is raised to the full buffer size while holding the stream's own lock.
        with ((primary as com.bumptech.glide.load.data.h_2).K as RecyclableBufferedInputStream) {
            synchronized(this@with) {
                this@with.markLimit = this@with.buffer.size
            }
        }
    }

    fun registerListener() {
        // Nothing is registered unless primary holds a listener and secondary a non-empty key.
        // Under the registry's lock, the key's set is created on first use, so registering the
        // same listener twice under key a leaves a set of size one.
        val listener = primary as EventListener?
        if (listener == null || TextUtils.isEmpty(secondary as String?))
            return
        val registry = (tertiary as ListenerRegistry).listenersByKey
        synchronized(registry) {
            val key = secondary as String
            val listeners: MutableSet<Any?> = if (registry.containsKey(key)) {
                registry.get(key) as MutableSet<Any?>
            } else {
                HashSet<Any?>().also { set ->
                    registry.put(key, set)
                }
            }
            if (!listeners.contains(listener))
                listeners.add(listener)
        }
    }

    override fun postProgress(i: Int) {
        val progress = IntTask(this@TypedHolder, i, 1)
        (primary as TransportThreadExecutor).runOnTransportThread(progress)
    }

    /**
     * A failure while building the record leaves it null, which sendLogRecord ignores. Any later
     * throwable is caught as well, so this method does not throw.
     */
    fun logBillingResponse(responseCode: Int, purchases: List<*>, log_fact: Boolean) {
        try {
            var record: M0_2?
            try {
                val builder = M0_2.u()
                builder.d()
                M0_2.t(builder.K as M0_2, responseCode)
                builder.d()
                M0_2.r(builder.K as M0_2)
                builder.d()
                M0_2.q(builder.K as M0_2, log_fact)
                val collection = purchases as AbstractCollection<*>
                builder.d()
                M0_2.s(builder.K as M0_2, collection)
                record = builder.a() as M0_2
            } catch (e: Exception) {
                val logger = com.google.android.gms.internal.play_billing.o_2.a
                Log.isLoggable("BillingLogger", 5)
                record = null
            }
            sendLogRecord(record)
        } catch (th: Throwable) {
            val logger = com.google.android.gms.internal.play_billing.o_2.a
            Log.isLoggable("BillingLogger", 5)
        }
    }

    fun logBillingResult(responseCode: E0_2?) {
        // A null response code logs nothing. The event in primary is attached only when present,
        // and any throwable from building or sending is caught.
        if (responseCode == null) {
            return
        }
        try {
            val builder = U0_2.t()
            val event = primary as O0_2?
            if (event != null) {
                builder.d()
                U0_2.q(builder.K as U0_2, event)
            }
            builder.d()
            U0_2.r(builder.K as U0_2, responseCode)
            (tertiary as LogTransport).send(builder.a() as U0_2)
        } catch (th: Throwable) {
            val logger = com.google.android.gms.internal.play_billing.o_2.a
            Log.isLoggable("BillingLogger", 5)
        }
    }

    /**
     * Works like logBillingResult, except that the code is passed to U0_2.s instead of U0_2.r.
     */
    fun logBillingEvent(responseCode: H0_2?) {
        if (responseCode == null) {
            return
        }
        try {
            val builder = U0_2.t()
            val event = primary as O0_2?
            if (event != null) {
                builder.d()
                U0_2.q(builder.K as U0_2, event)
            }
            builder.d()
            U0_2.s(builder.K as U0_2, responseCode)
            (tertiary as LogTransport).send(builder.a() as U0_2)
        } catch (th: Throwable) {
            val logger = com.google.android.gms.internal.play_billing.o_2.a
            Log.isLoggable("BillingLogger", 5)
        }
    }

    fun sendLogRecord(logRequest: M0_2?) {
        // Nothing is built without both a record and an event in primary, and a failure reading
        // the device id also returns early.
        if (logRequest == null) {
            return
        }
        val event = primary as O0_2? ?: return
        val context = secondary as Context?

        try {
            try {
                var androidId: String? = null
                val resolver = context?.contentResolver
                if (resolver != null) {
                    androidId = Settings.Secure.getString(resolver, "android_id")
                }
                // A missing android_id hashes as 0.
                val hash = if (androidId == null) {
                    0
                } else {
                    com.google.android.gms.internal.play_billing.r_2.a.a(androidId).a()
                }
                // Records are sampled by a bucket derived from the device id hash.
                val remainder = hash % 100 % 100L
                // The remainder is brought into 0 to 99 by adding 100 when it is negative; for
                // example, a hash of -7 gives -7 and then 93.
                if ((if (remainder < 0L) remainder + 100L else remainder).toInt() >= 0L) {
                    return
                }
            } catch (rr: Exception) {
                return
            }

            val builder = U0_2.t()
            builder.d()
            U0_2.q(builder.K as U0_2, event)
            builder.d()
            U0_2.o(builder.K as U0_2, logRequest)
            val stateBuilder = Q0_2.o()
            // BillingLogState.initialized is set under the class lock, so it flips from false to
            // true at most once.
            synchronized(BillingLogState::class.java) {
                if (!BillingLogState.initialized) {
                    BillingLogState.initialized = true
                }
            }
            stateBuilder.d()
            Q0_2.n(stateBuilder.K as Q0_2)
            builder.d()
            U0_2.p(builder.K as U0_2, stateBuilder.a() as Q0_2)

            (tertiary as LogTransport).send(builder.a() as U0_2)
        } catch (th: Throwable) {
            val logger = com.google.android.gms.internal.play_billing.o_2.a
            Log.isLoggable("BillingLogger", 5)
        }
    }

    /**
     * A null name is rejected with NullPointerException before primary changes.
     */
    fun setBackendName(arg: String?) {
        if (arg == null) {
            throw NullPointerException("Null backendName")
        }
        primary = arg
    }

    override fun createEncoderPair(): Any {
        // Each provider is wrapped on its own, in the order primary, secondary, tertiary, and the
        // group keeps that order.
        val compressor =
            CachingProvider.wrap(primary as Provider)
        val serializer =
            CachingProvider.wrap(secondary as Provider)
        val write =
            CachingProvider.wrap(tertiary as Provider)
        return ProviderGroup(compressor, serializer, write)
    }

    @Throws(IOException::class)
    override fun extractNativeLibrary(f: NativeLibraryEntry, destination: File, canWrite: Boolean) {
        (primary as MutableSet<Any>).add(destination)
        if (canWrite) {
            return
        }
        val split = secondary as SplitFile
        val splitName = split.splitName
        val apkPath = split.apkFile.absolutePath
        val zipEntry = f.zipEntry
        val entry = zipEntry.name
        val destinationPath = destination.absolutePath
        Log.i(
            "SplitCompat", "NativeLibraryExtractor: split '" +
                    splitName + "' has native library '" + f.libraryName + "' that does not exist; extracting from '" + apkPath + "!" + entry + "' to '" + destinationPath + "'"
        )
        val buff = ByteArray(4096)
        if (destination.exists()) {
            destination.delete()
        }
        val entry1 = (tertiary as ZipFile).getInputStream(zipEntry)
        // use closes the output and then the input, even if the copy throws. Write permission is
        // dropped after the output is already open, and the copy continues through that open
        // stream. The loop stops when read returns -1 at the end of the entry.
        entry1.use { input ->
            val output = FileOutputStream(destination)
            output.use { output ->
                destination.setWritable(false, true)
                // Remove write permission for the owner and for everybody else.
                destination.setWritable(false, false)
                while (true) {
                    val bytesRead = input.read(buff)
                    if (bytesRead <= 0) break
                    output.write(buff, 0, bytesRead)
                }
            }
        }
    }

    /**
     * Only kinds 9 and 23 have their own format; every other kind uses the default Object string.
     */
    override fun toString(): String {
        return when (kind) {
            9 -> {
                val builder = StringBuilder(32)
                builder.append(primary as String?)
                builder.append('{')
                var holder = (secondary as ValueHolder).next as ValueHolder?
                var separator = ""
                // The separator is empty before the first entry and a comma with a space
                // afterwards, and a null name prints the value alone. For example, a=1 followed by
                // an unnamed 2 gives RemoteModel{a=1, 2} when primary is RemoteModel.
                while (holder != null) {
                    val value = holder.value
                    builder.append(separator)
                    val name = holder.name as String?
                    if (name != null) {
                        builder.append(name)
                        builder.append('=')
                    }
                    // An array value is wrapped in a one-element array for deepToString, and the
                    // outer brackets are cut off. Example: an IntArray of 1 and 2 gives [[1, 2]],
                    // which is appended as [1, 2].
                    if (value != null && value.javaClass.isArray) {
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    holder = holder.next as ValueHolder?
                    separator = ", "
                }
                builder.append('}').toString()
            }
            23 -> {
                val f = MoreObjects.toStringHelper(this@TypedHolder)
                f.add(primary as List<*>?, "addrs")
                f.add(secondary as Attributes?, "attrs")
                // customOptions is rendered with deepToString so the nested option arrays show
                // their contents.
                f.add(Arrays.deepToString(tertiary as Array<Array<Any?>>), "customOptions")
                f.toString()
            }
            else -> super.toString()
        }
    }

    fun buildDecodeJob(i0: ImageRequest, f: Size): Options {
        // The config falls back to ARGB_8888 in two cases. Either transformations are present and
        // the requested config is not in TRANSFORMABLE_CONFIGS, or HARDWARE was requested but
        // canUseHardwareConfig or the service in tertiary refuses it for this size. Example: no
        // transformations, HARDWARE requested and allowHardware false give ARGB_8888.
        val fail: Bitmap.Config =
            if (i0.transformations.isNotEmpty() && i0.bitmapConfig !in BitmapConfigs.TRANSFORMABLE_CONFIGS) {
                Bitmap.Config.ARGB_8888
            } else {
                val requested = i0.bitmapConfig
                if (requested != Bitmap.Config.HARDWARE ||
                    canUseHardwareConfig(i0, requested) && (tertiary as HardwareBitmapService).allowHardware(f)
                ) {
                    i0.bitmapConfig
                } else {
                    Bitmap.Config.ARGB_8888
                }
            }
        val disallowAnimatedImage =
            if ((secondary as SystemCallbacks).online) i0.networkCachePolicy else 4
        // The request's scale is used only when both width and height are defined; otherwise 2 is
        // passed.
        val t = if (f.width != Dimension.UNDEFINED && f.height != Dimension.UNDEFINED) {
                i0.scale
            } else {
                2
            }
        // RGB_565 stays allowed only when the request allows it, there are no transformations and
        // the chosen config is not ALPHA_8.
        val allowRgb565 = i0.allowRgb565 && i0.transformations.isEmpty() && fail != Bitmap.Config.ALPHA_8
        return Options(i0.context, fail, i0.colorSpace, f, t, Requests.inexactSizeAllowed(i0), allowRgb565, i0.premultipliedAlpha,
            i0.diskCacheKey, i0.headers, i0.tags, i0.parameters, i0.memoryCachePolicy,
            i0.diskCachePolicy, disallowAnimatedImage)
    }

    fun buildModel(): TransportContext {
        // Missing parts are gathered before failing, so one exception names all of them. With
        // neither set, the message is Missing required properties: backendName priority.
        // secondary, the byte array, may stay null.
        var missing = if (primary as String? == null) " backendName" else ""
        if (tertiary as Priority? == null) {
            missing = missing + " priority"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return TransportContext(
            primary as String?, secondary as ByteArray?,
            tertiary as Priority?
        )
    }

    fun getCachedLocaleList(): AppLocaleList {
        val newLocaleList = LocaleList.getDefault()
        // The cached list is rebuilt when none exists yet or LocaleList.getDefault() returns a
        // different object than the one last seen. The test is by identity, so an equal but
        // distinct LocaleList also causes a rebuild, and the default is read before the lock is
        // taken.
        synchronized(tertiary as Monitor) {
            val localeList = secondary as AppLocaleList?
            return if (localeList == null || newLocaleList !== primary as LocaleList?) {
                val size = newLocaleList.size()
                val list = ArrayList<AppLocale>(size)
                var index = 0
                while (index < size) {
                    list.add(AppLocale(newLocaleList[index]))
                    ++index
                }
                AppLocaleList(list).also {
                    primary = newLocaleList
                    secondary = it
                }
            } else {
                localeList
            }
        }
    }

    fun addLibrary(info: androidx.lifecycle.r_2) {
        (tertiary as DispatchRunnable?)?.run()
        tertiary = DispatchRunnable(primary as F_2, info)
        (secondary as Handler).postAtFrontOfQueue(tertiary as DispatchRunnable)
    }

    @Throws(IOException::class)
    override fun readImageType(): ImageType {
        with ((primary as com.bumptech.glide.load.data.h_2).K as RecyclableBufferedInputStream) {
            reset()
            val v =
                com.bumptech.glide.d_2.g(
                    tertiary as List<com.bumptech.glide.load.ImageHeaderParser>,
                    this@with,
                    secondary as ArrayPool
                )
            return v
        }
    }

    suspend fun resolveWithCache(request: FontRequest, loader: FontLoader, block: suspend () -> Any?): Any? {
        val key = CacheKey(request)
        // The LruCache is checked before the ArrayMap. A stored CachedResult whose value is null
        // counts as a hit and returns null without calling block.
        synchronized(tertiary as Monitor) {
            val cached = (primary as LruCache).get(key) as CachedResult?
                ?: (secondary as ArrayMap).get(key) as CachedResult?
            if (cached != null) {
                return cached.value
            }
        }
        val forceResult = false
        // block runs outside the lock because it suspends, so two callers missing the same key can
        // both run it, and the later store wins.
        val result = block()
        synchronized(tertiary as Monitor) {
            // Null results go into the ArrayMap and non-null ones into the LruCache.
            when {
                result == null ->
                    (secondary as ArrayMap).put(key, CachedResult(null))
                forceResult ->
                    (secondary as ArrayMap).put(key, CachedResult(result))
                else ->
                    (primary as LruCache).put(key, CachedResult(result))
            }
        }
        return result
    }

    /**
     * Both the instance monitor and the store's own lock are held while the preferences are
     * cleared. apply() updates the in-memory values at once and writes to disk in the background.
     * Afterwards the cached id and token are dropped, while primary keeps the store.
     */
    @Synchronized
    fun clearStore() {
        val store = primary as PreferenceStore
        val lock = store.lock
        lock.lock()
        try {
            store.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
        secondary = null
        tertiary = null
    }
}
