/*
 * Packs many unrelated small adapters into one class: each constructor sets the tag kind and fills
 * the two untyped slots primary and secondary, and each method casts those slots back to the types
 * its matching constructor stored. A method called on an instance built by a different constructor
 * can therefore fail with ClassCastException. Only h0, i and toString branch on kind. The methods
 * cover listener forwarding, a seek-position search over a read buffer, registrar discovery from
 * service metadata, memory-cache lookup and key building, reference-counted lock release and
 * error-map building. Outside the constructors, only buildErrorCodes reassigns a slot.
 */
package app.dispatch

import A7.J_2
import K9.Q_2
import L5.U2_2
import L5.w2_2
import T2.u_2
import Xa.t0_2
import Ya.U_2

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.BaseBundle
import android.os.DeadObjectException
import android.text.Html

import com.google.android.gms.internal.ads.B_2
import com.google.android.gms.internal.ads.Du
import com.google.android.gms.internal.ads.Jc_2
import com.google.android.gms.internal.ads.Mg
import com.google.android.gms.internal.ads.OA
import com.google.android.gms.internal.ads.S5
import com.google.android.gms.internal.ads.Xu
import com.google.android.gms.internal.ads.ZC
import com.google.android.gms.internal.ads.Zw
import com.google.android.gms.internal.ads.ax
import com.google.android.gms.internal.ads.b9_2
import com.google.android.gms.internal.ads.c1_2
import com.google.android.gms.internal.ads.cd_2
import com.google.android.gms.internal.ads.fE
import com.google.android.gms.internal.ads.fx
import com.google.android.gms.internal.ads.hB
import com.google.android.gms.internal.ads.o9_2
import com.google.android.gms.internal.ads.pk
import com.google.android.gms.internal.ads.q0_2
import com.google.android.gms.internal.ads.qs
import com.google.android.gms.internal.ads.qt
import com.google.android.gms.internal.ads.sn
import com.google.android.gms.internal.ads.ss
import com.google.android.gms.internal.ads.td_2
import com.google.android.gms.internal.ads.ts
import com.google.android.gms.internal.ads.u4_2
import com.google.android.gms.internal.ads.ud_2
import com.google.android.gms.internal.ads.wd_2
import com.google.android.gms.internal.ads.wi
import com.google.android.gms.internal.ads.xs
import com.google.android.gms.internal.ads.y_2
import com.google.android.gms.internal.ads.z_2
import com.google.android.gms.internal.ads.ze
import com.google.android.gms.internal.measurement.C_2
import com.ralbelix.extras.ui.plot.graph.CategoryGraph

import app.speech.O_2

import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicLong

import le.L

import app.rx2.s_2

/**
 * Shared holder whose behaviour depends on [kind]; [primary] and [secondary]
 * carry the values used by that kind.
 */
class MultiTypeWrapper : s_2, N3.m, z_2, t5.b_2, Zw, wi, OA, C_2, Ld.k_2, le.f_2 {
    /**
     * Set once per instance. h0, i and toString choose their behaviour from it, while the other
     * methods assume it matches the constructor that filled the slots.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped slot whose real type depends on the constructor used, for example an AtomicLong for
     * kind 21 or a String-keyed HashMap when the kind-only constructor gets any other value.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(kind: Int,
                first: Any?,
                second: Any?,
                flag: Boolean) {
        this.kind = kind
        primary = first
        secondary = second
    }

    constructor(kind: Int,
                flag: Boolean) {
        this.kind = kind
    }

    constructor(second: Any?,
                kind: Int,
                first: Any?) {
        this.kind = kind
        secondary = second
        primary = first
    }

    /**
     * Kind 18, read by a_5: stores the application context rather than the given one, alongside a
     * fresh c1_2 whose q, K and L fields a_5 later reads.
     */
    constructor(context: Context) {
        kind = 18
        val config = c1_2(6)
        primary = context.applicationContext
        secondary = config
    }

    /**
     * Kind 11: g and h both cast secondary to qt, and g casts primary to Du, so this is the
     * constructor those two methods expect.
     */
    constructor(du: Du) {
        kind = 11
        primary = du
        secondary = qt()
    }

    /**
     * Kind 4: copies both lists, so later changes to the builder's K and L lists do not show up in
     * toString.
     */
    constructor(builder: d_2) {
        kind = 4
        primary = ArrayList<Any?>(builder.K as ArrayList<*>)
        secondary = ArrayList<Any?>(builder.L as ArrayList<*>)
    }

    constructor(source: J9.j_2?,
                remoteConfigController: Q_2) {
        kind = 24
        primary = source
        secondary = remoteConfigController
    }

    /**
     * Kind 21 gets two AtomicLong counters; any other value gets the lock map and pool that
     * releaseLock casts primary and secondary to.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            21 -> {
                primary = AtomicLong()
                secondary = AtomicLong()
            }
            else -> {
                primary = HashMap<String, Any?>()
                secondary = R3.c_2(0)
            }
        }
    }

    constructor(source: u_2) {
        kind = 0
        primary = source
        secondary = I9.h_2(source, 13)
    }

    constructor(source: c7.b_2) {
        kind = 10
        secondary = HashSet<Any?>()
        primary = source
    }

    /**
     * Kind 9, used by cancelLock, which needs both the task and the future.
     */
    constructor(task: t0_2, future: ScheduledFuture<*>?) {
        kind = 9
        primary = task
        w2_2.i(future, "future")
        secondary = future
    }

    /**
     * Kind 3: keeps one filled, anti-aliased Paint in primary and the graph in secondary.
     */
    constructor(graph: CategoryGraph) {
        kind = 3
        secondary = graph
        val paint = Paint()
        primary = paint
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    companion object {
        /**
         * Wraps a cached bitmap in a BitmapDrawable for the request's resources and reads two
         * optional extras. The disk cache key is null unless the stored value is a String, and
         * isSampled is false unless the stored value is a Boolean true. The last flag is false
         * when imageLoader is null, otherwise its g field.
         */
        @JvmStatic
        fun newResult(imageLoader: z3.k_2?, request: E3.i, key: C3.b_2?, cacheValue: C3.c_2): E3.q_2 {
            val resources = request.a.resources
            val bitmap = cacheValue.a
            val drawable = BitmapDrawable(resources, bitmap)
            val extras = cacheValue.b
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = (extras["coil#is_sampled"] as? Boolean) ?: false
            val loaderFlag = imageLoader != null && imageLoader.g
            return E3.q_2(drawable, request, 1, key, diskCacheKey, isSampled, loaderFlag)
        }
    }

    private fun ignoreError(e: Throwable) {}

    /**
     * Reports a suspended connection as a failure: the cause code is turned into a
     * RuntimeException message and passed to c of the wd_2 in primary.
     */
    override fun S(cause: Int) {
        val error = RuntimeException(d1.e_2.g(cause, "onConnectionSuspended: "))
        (primary as wd_2).c(error)
    }

    /**
     * Expects the kind 18 constructor: builds fE settings from the c1_2 fields and pairs them with
     * the stored application context.
     */
    override fun a_5(): hB {
        val config = secondary as c1_2
        val first = config.q
        val second = config.K
        val extra = config.L as E5.e_2?
        val settings = fE(null, first, second, false, extra)
        val context = primary as Context?
        return ZC(context, settings)
    }

    /**
     * Shows a message from a string resource, together with tag.b and an action bound to the
     * fragment and tag, then calls v0 on the fragment with secondary. s() must return non-null, or
     * the !! throws.
     */
    override fun b(tag: Ld.q_2) {
        val fragment = primary as O_2
        val context = fragment.s()!!
        val message = fragment.x(2131952466)
        val action = E8.d_2(fragment, 19, tag)
        U2_2.c(context, message, tag.b, action)
        fragment.v0(secondary as W9.f_2?)
    }

    /**
     * Passes the stored name and the given value to H on the target and returns that same target,
     * so calls can be chained.
     */
    override fun b0(value: com.google.android.gms.internal.measurement.o_2?): Jc_2 {
        val name = secondary as String?
        val target = primary as Jc_2
        target.H(name, value)
        return target
    }

    /**
     * Both this and d forward unchanged to the s_2 held in primary.
     */
    override fun c(disposable: pb.c_2?) {
        (primary as s_2).c(disposable)
    }

    override fun d(value: Any?) {
        (primary as s_2).d(value)
    }

    /**
     * Hands the response to the executor q of secondary instead of handling it on the calling
     * thread. Apart from the payload, the trailing 8 here and the 9 in l are the only difference
     * between the two posted tasks.
     */
    override fun e(call: le.c_2?, response: L?) {
        (secondary as le.l).q.execute(J_2(this, primary as le.f_2?, response, 8))
    }

    /**
     * A DeadObjectException from x() is not rethrown but reported through c on the same target, so
     * callers get a failure callback instead of an exception.
     */
    override fun f() {
        try {
            (primary as wd_2).b(((secondary as p5.j_2).L as S5).x() as o9_2?)
        } catch (e: DeadObjectException) {
            (primary as wd_2).c(e)
        }
    }

    /**
     * Reads up to 20000 bytes from the reader into the qt buffer and scans them for the timestamp
     * nearest targetTimeUs. For example, with 5000 bytes between M and L only 5000 are read, while
     * with a million left 20000 are read. The end result is -2 with the last timestamp when every
     * timestamp found is below the target, or y_2.d when none is found.
     */
    @Throws(IOException::class)
    override fun g(inputReader: B_2, targetTimeUs: Long): y_2 {
        val startPosition = inputReader.M
        val bufferSize = Math.min(20000L, inputReader.L - startPosition).toInt()
        val packetBuffer = secondary as qt
        packetBuffer.f(bufferSize)
        inputReader.F(packetBuffer.a, 0, bufferSize, false)

        // Search for a pack start code in the buffer.
        var lastScrIndex = -1
        var previousLastScrIndex = -1
        // -9223372036854775807 marks that no timestamp has been seen yet; the overshoot return and
        // the final return both compare against it.
        var previousTimeUs = -9223372036854775807L
        while (packetBuffer.n() >= 4) {
            if (q0_2.d(packetBuffer.b, packetBuffer.a) != 442) {
                // The pack start code hasn't been read, so skip this byte.
                packetBuffer.j(1)
                continue
            }
            packetBuffer.j(4)
            val scrTimestamp = com.google.android.gms.internal.ads.U2_2.a(packetBuffer)
            // A result equal to the same marker gives no usable timestamp, so the pack is skipped
            // without updating the previous values.
            if (scrTimestamp != -9223372036854775807L) {
                val scrValue = (primary as Du).b(scrTimestamp)
                // Check whether we need to search backwards further.
                if (scrValue > targetTimeUs) {
                    // Overshoot: with no earlier timestamp the caller gets -1 and this time;
                    // otherwise it gets 0 and the offset of the previous timestamp, which was
                    // still below the target.
                    return if (previousTimeUs == -9223372036854775807L) y_2(-1, scrValue, startPosition)
                    else y_2(0, -9223372036854775807L, startPosition + previousLastScrIndex)
                }
                // Accepts timestamps up to 100000 below the target. For example, scrValue 4950000
                // with target 5000000 gives 5050000 > 5000000, so the current offset is returned.
                if (100000L + scrValue > targetTimeUs) {
                    // Target timestamp found.
                    val position = startPosition + packetBuffer.b
                    return y_2(0, -9223372036854775807L, position)
                }
                // Remembers this timestamp and its offset as the best candidate below the target,
                // for the overshoot and end-of-buffer results.
                previousLastScrIndex = packetBuffer.b
                previousTimeUs = scrValue
            }

            // Skip the pack.
            val limit = packetBuffer.c
            run skipPack@{
                if (packetBuffer.n() < 10) {
                    // Not enough data to read the header up to the stuffing length.
                    packetBuffer.i(limit)
                } else {
                    packetBuffer.j(9)
                    // Only the low three bits count, so the stuffing length is 0 to 7; a byte of
                    // 0xFB gives 3.
                    val stuffingLength = packetBuffer.v() and 7
                    if (packetBuffer.n() < stuffingLength) {
                        // Not enough data to read the rest of the header or the stuffing.
                        packetBuffer.i(limit)
                    } else {
                        packetBuffer.j(stuffingLength)
                        if (packetBuffer.n() >= 4) {
                            // When the next start code is 443, the length-prefixed block after it
                            // is skipped whole, or the pack ends at limit if that length runs past
                            // the data.
                            if (q0_2.d(packetBuffer.b, packetBuffer.a) == 443) {
                                packetBuffer.j(4)
                                val systemHeaderLength = packetBuffer.z()
                                if (packetBuffer.n() < systemHeaderLength) {
                                    packetBuffer.i(limit)
                                    return@skipPack
                                }
                                packetBuffer.j(systemHeaderLength)
                            }
                            while (packetBuffer.n() >= 4) {
                                val startCode = q0_2.d(packetBuffer.b, packetBuffer.a)
                                // Stops at 442, at 441, or at any value that is not 1 after an
                                // 8-bit unsigned shift. For example, 480 shifts to 1 and is
                                // skipped as a packet, while 442 and 441 also shift to 1 and so
                                // need their own tests.
                                if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                                    break
                                }
                                packetBuffer.j(4)
                                if (packetBuffer.n() < 2) {
                                    packetBuffer.i(limit)
                                    break
                                }
                                val packetLength = packetBuffer.z()
                                // Skips the packet by its length but never past c, so a truncated
                                // final packet ends at c rather than beyond it.
                                packetBuffer.i(Math.min(packetBuffer.c, packetBuffer.b + packetLength))
                            }
                        } else {
                            packetBuffer.i(limit)
                        }
                    }
                }
            }
            // Updated after every pack, so at the end it holds b after the last skip, which the -2
            // result uses.
            lastScrIndex = packetBuffer.b
        }
        return if (previousTimeUs != -9223372036854775807L) y_2(-2, previousTimeUs, startPosition + lastScrIndex)
        else y_2.d
    }

    /**
     * Resets the same qt buffer that g fills, through g(0, Xu.f).
     */
    override fun h() {
        val empty = Xu.f
        (secondary as qt).g(0, empty)
    }

    /**
     * Only kind 14 reacts: it first posts a u4_2 task for the stored U_2 on ud_2.e, then forwards
     * the error to the Zw in primary. Every other kind ignores the call.
     */
    override fun h0(e: Throwable?) {
        when (kind) {
            14 -> {
                ud_2.e.execute(u4_2(21, secondary as U_2?))
                (primary as Zw).h0(e)
            }
            else -> {
            }
        }
    }

    /**
     * Kind 14 mirrors h0 for results; any other kind treats value as ze and passes it the stored
     * String and b9_2.
     */
    override fun i(value: Any?) {
        when (kind) {
            14 -> {
                val result = value as Mg?
                ud_2.e.execute(u4_2(21, secondary as U_2?))
                (primary as Zw).i(result)
            }
            else -> (value as ze).a1(primary as String?, secondary as b9_2?)
        }
    }

    /**
     * Unpacks the ss state in primary and the throwable in secondary and reports them to the xs
     * listener in one call.
     */
    override fun j(value: Any?) {
        val listener = value as xs
        val state = primary as ss
        val target = state.q as ts?
        val error = secondary as Throwable?
        listener.i(target, state.K, error)
    }

    /**
     * Configures a p6.b_2 from the fragment: C gets an action bound to the fragment and tag, and B
     * gets no handler. The message is parsed from HTML formatted with tag.b, so markup in that
     * string is rendered before s() is called.
     */
    override fun k(tag: Ld.q_2) {
        val fragment = primary as O_2
        val builder = p6.b_2(fragment.h0())
        builder.C(2131951617, Aa.f_2(fragment, 3, tag))
        builder.B(2131951616, null)
        builder.D(2131951828)
        val context = fragment.s()!!
        val message = Html.fromHtml(context.getString(2131952467, tag.b))
        (builder.L as k.d_2).f = message
        builder.s()
        fragment.v0(secondary as W9.f_2?)
    }

    /**
     * Error counterpart of e: posts the failure to the same executor with 9 instead of 8.
     */
    override fun l(call: le.c_2?, error: Throwable?) {
        (secondary as le.l).q.execute(J_2(this, primary as le.f_2?, error, 9))
    }

    /**
     * Sets K on the task before cancelling. cancel(false) does not interrupt a run already in
     * progress.
     */
    fun cancelLock() {
        (primary as t0_2).K = true
        (secondary as ScheduledFuture<*>).cancel(false)
    }

    /**
     * Takes the bitmap out of the drawable, wraps it with the pool from primary and delegates to
     * the N3.m in secondary, returning its result unchanged.
     */
    override fun n(data: Any?, file: File?, options: N3.j_2?): Boolean {
        val bitmap = ((data as P3.y_2).get() as BitmapDrawable).bitmap
        val pool = primary as Q3.a_2?
        val resource = W3.d_2(pool, bitmap)
        return (secondary as N3.m).n(resource, file, options)
    }

    override fun o(options: N3.j_2?): Int {
        return (secondary as N3.m).o(options)
    }

    /**
     * If the handler in secondary throws, that failure goes to L5.y_2.c and is combined with the
     * original error via qb.b_2. Primary then receives the combined error instead of e alone.
     */
    override fun onError(e: Throwable?) {
        var error = e
        try {
            (secondary as Bb.g_2).L.i(e)
        } catch (inner: Throwable) {
            L5.y_2.c(inner)
            error = qb.b_2(e, inner)
        }
        (primary as s_2).onError(error)
    }

    /**
     * Returns one j8.b_2 entry per registrar name declared in the service's metadata. The list is
     * empty when the package manager is null, the service is not found or it has no metadata.
     */
    fun readComponentRegistrars(): ArrayList<Any> {
        val componentRegistrars = ArrayList<Any>()
        val discovery = secondary as Q8.e_2
        val context = primary as Context
        val registrarClass = discovery.q
        var bundle: BaseBundle? = null
        try {
            val packageManager = context.packageManager
            if (packageManager != null) {
                // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be
                // filled. A missing service throws NameNotFoundException, which is swallowed
                // below.
                val serviceInfo = packageManager.getServiceInfo(ComponentName(context, registrarClass), 128)
                if (serviceInfo == null) {
                    Objects.toString(registrarClass)
                } else {
                    bundle = serviceInfo.metaData
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        val registrarNames: List<String>
        if (bundle == null) {
            registrarNames = Collections.emptyList()
        } else {
            val names = ArrayList<String>()
            registrarNames = names
            for (key in bundle.keySet()) {
                // A key counts only when its value equals the registrar string and it carries the
                // 31-character prefix. For example, key com.google.firebase.components:a.b.Reg
                // yields a.b.Reg.
                if ("com.google.firebase.components.ComponentRegistrar" == bundle.get(key)
                        && key.startsWith("com.google.firebase.components:")) {
                    names.add(key.substring(31))
                }
            }
        }
        for (name in registrarNames) {
            componentRegistrars.add(j8.b_2(1, name))
        }
        return componentRegistrars
    }

    /**
     * Returns a memory-cached value only when the request's J policy permits cache reads and the
     * cached bitmap suits the requested size; otherwise it returns null.
     */
    fun readCachedImage(
            request: E3.i,
            requestedKey: C3.b_2,
            requestedSize: F3.f_2,
            scale: Int,
    ): C3.c_2? {
        // Short-circuit if the policy doesn't allow reading from the memory cache.
        if (!A7.z_2.d(request.J)) {
            return null
        }

        // Check the memory cache.
        val cache = (primary as v3.j_2).b.value as C3.d_2?
        var cacheValue: C3.c_2?
        if (cache != null) {
            cacheValue = cache.a.f(requestedKey)
            if (cacheValue == null) {
                // The second store is consulted only when the first misses.
                cacheValue = cache.b.f(requestedKey)
            }
        } else {
            cacheValue = null
        }
        if (cacheValue != null) {
            val bitmap = cacheValue.a
            // A bitmap without a config is treated as ARGB_8888 for the n5.l.q check.
            val config = bitmap.config ?: Bitmap.Config.ARGB_8888
            val valid = run checkSize@{
                if (n5.l.q(request, config)) {
                    val isSampled = (cacheValue.b["coil#is_sampled"] as? Boolean) ?: false
                    // For F3.f_2.c the cached value is usable only if it was not sampled.
                    if (requestedSize == F3.f_2.c) {
                        !isSampled
                    } else {
                        // A stored transformation size must equal the requested size's string form
                        // exactly, with no pixel tolerance.
                        val transformationSize = requestedKey.K["coil#transformation_size"] as String?
                        if (transformationSize != null) {
                            transformationSize == requestedSize.toString()
                        } else {
                            val width = bitmap.width
                            val height = bitmap.height
                            val widthDimension = requestedSize.a
                            // A dimension that is not F3.a_2 becomes Int.MAX_VALUE, which the
                            // exact branch treats as unconstrained.
                            val dstWidth = if (widthDimension is F3.a_2) widthDimension.a else Int.MAX_VALUE
                            val heightDimension = requestedSize.b
                            val dstHeight = if (heightDimension is F3.a_2) heightDimension.a else Int.MAX_VALUE
                            val multiplier = w2_2.o(width, height, dstWidth, dstHeight, scale)
                            val allowInexact = I3.d_2.a(request)
                            // With inexact sizes allowed, the multiplier is capped at 1 so nothing
                            // is scaled up. For example, a 200x100 bitmap with multiplier 0.5 and
                            // dstWidth 100 gives |100 - 100| = 0 ≤ 1 and is accepted.
                            if (allowInexact) {
                                val downsampleMultiplier = if (multiplier > 1.0) 1.0 else multiplier
                                if (Math.abs(dstWidth - width * downsampleMultiplier) <= 1.0
                                        || Math.abs(dstHeight - downsampleMultiplier * height) <= 1.0) {
                                    return@checkSize true
                                }
                            } else if ((dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || Math.abs(dstWidth - width) <= 1)
                                    && (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || Math.abs(dstHeight - height) <= 1)) {
                                return@checkSize true
                            }
                            // Fallback: rejects when scaling is needed but inexact sizes are not
                            // allowed, or when the bitmap would be enlarged and is already
                            // sampled.
                            !(multiplier != 1.0 && !allowInexact || multiplier > 1.0 && isSampled)
                        }
                    }
                } else {
                    false
                }
            }
            if (valid) {
                return cacheValue
            }
        }
        return null
    }

    /**
     * Returns the request's own key if set. Otherwise the key comes from the first keyer, in list
     * order, whose class accepts data and which returns a non-null string; if none does, there is
     * no key.
     */
    fun computeCacheKey(request: E3.i, data: Any, options: E3.m, eventListener: v3.c_2?): C3.b_2? {
        val cachedKey = request.e
        if (cachedKey != null) {
            return cachedKey
        }
        val keyers = (primary as v3.j_2).e.c as List<*>
        val size = keyers.size
        var index = 0
        var key: String? = null
        while (true) {
            if (index >= size) {
                key = null
                break
            }
            val entry = keyers[index] as Ob.j_2<*, *>
            val keyer = entry.q as A3.b_2<Any>
            // A keyer returning null does not end the search; the next matching keyer is tried.
            if ((entry.K as Class<*>).isAssignableFrom(data.javaClass)) {
                key = keyer.a(data, options)
                if (key != null) {
                    break
                }
            }
            index++
        }
        if (key == null) {
            return null
        }
        val parameters = request.y.q as Map<*, *>
        val empty = parameters.isEmpty()
        val noExtras = emptyMap<Any?, Any?>()
        val map: Map<Any?, Any?>
        if (empty) {
            map = noExtras
        } else {
            map = LinkedHashMap()
            val iterator = parameters.entries.iterator()
            if (iterator.hasNext()) {
                d1.e_2.r(iterator.next().value)
                throw NullPointerException()
            }
        }
        val transformations = request.k as List<*>
        if (transformations.isEmpty() && map.isEmpty()) {
            // With no transformations and no parameters, the key carries the shared empty map.
            return C3.b_2(key, noExtras)
        }
        val extras = map.toMutableMap()
        if (transformations.isNotEmpty()) {
            if (transformations.size > 0) {
                d1.e_2.r(transformations[0])
                throw NullPointerException()
            }
            extras["coil#transformation_size"] = options.d.toString()
        }
        return C3.b_2(key, extras)
    }

    /**
     * Drops one holder from the lock for safeKey. When the count reaches zero, the entry is
     * removed from the map and offered back to the pool, which keeps at most 10. For example, a
     * count of 2 becomes 1 and the entry stays, while 1 becomes 0 and the entry is removed.
     */
    fun releaseLock(safeKey: String) {
        val writeLock = synchronized(this) {
            val locks = primary as HashMap<String, Any?>
            val found = locks[safeKey]
            j4.f_2.c(found, "Argument must not be null")
            val lock = found as R3.b_2
            val interestedThreads = lock.b
            // A count below one means more releases than acquisitions; the exception is raised
            // before the map changes.
            if (interestedThreads < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + lock.b)
            }
            lock.b = interestedThreads - 1
            if (lock.b == 0) {
                val removed = locks.remove(safeKey) as R3.b_2
                // Guards the rule that safeKey maps to this very lock object.
                if (removed != lock) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: " + lock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey)
                }
                val pool = secondary as R3.c_2
                // The pool has its own monitor, separate from this instance's, so both are held
                // while offering.
                synchronized(pool.a) {
                    if (pool.a.size < 10) {
                        pool.a.offer(removed)
                    }
                }
            }
            lock
        }
        // Unlocks after leaving the synchronized block, so this instance's monitor is not held
        // during the unlock.
        writeLock.a.unlock()
    }

    override fun toString(): String {
        // Only kind 4 has a custom form, listing both copied lists.
        when (kind) {
            4 -> {
                return String.format("SplitInstallRequest{modulesNames=%s,languages=%s}", primary as ArrayList<*>?, secondary as ArrayList<*>?)
            }

            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Submits a cd_2 callable for the sn source to the executor in secondary and attaches a pk
     * listener wrapping task. The ax wrapper for that listener also runs on the same executor.
     */
    fun requestInstall(task: qs?) {
        val source = primary as sn
        Objects.requireNonNull(source)
        val callable = cd_2(4, source)
        val executor = secondary as fx
        val future = (executor as td_2).b(callable)
        val listener = pk(10, task)
        future.a(ax(future, 0, listener), executor)
    }

    /**
     * Requires secondary to hold a map. It is replaced by an unmodifiable view before N6.c_2 is
     * built from primary and that view, so writes through the stored reference throw
     * UnsupportedOperationException.
     */
    fun buildErrorCodes(): N6.c_2 {
        val errorCodes = secondary as Map<Any?, Any?>?
        if (errorCodes == null) {
            throw IllegalStateException("Property \"splitInstallErrorCodeByModule\" has not been set")
        }
        val unmodifiable = Collections.unmodifiableMap(errorCodes)
        if (unmodifiable == null) {
            throw NullPointerException("Null splitInstallErrorCodeByModule")
        }
        secondary = unmodifiable
        return N6.c_2(primary as Int?, secondary as Map<*, *>?)
    }
}
