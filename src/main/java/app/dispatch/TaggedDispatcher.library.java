// Left out of the build: the parts of app.dispatch.TaggedDispatcher that R8 merged in from library internals (Mobile
// Ads SDK, Firebase measurement/Gservices, Glide memory cache and ImageDecoder, Room/WorkManager work tags, OkHttp
// callbacks, RxJava observers, SQLite content values, key events, closed captions), the v1 CategoryGraph paint (kind 3,
// waits for the extras plot classes); kept verbatim. (The vertical form's tag dialog, kind 23, is back in the class.)
package app.dispatch;

import C0.i1_2;

import app.base.CalmPresenterFactory;

import L5.T2_2;
import L5.v2_2;
import L5.y_2;

import Od.H_2;

import S2.r0_2;

import T2.A_2;

import W3.w_2;
import W3.z_2;

import Xa.K;

import Y4.C_2;
import Y4.G_2;
import Y4.u_2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.DashPathEffect;
import android.graphics.ImageDecoder;
import android.graphics.Paint;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.F3_2;
import com.google.android.gms.internal.ads.Gn;
import com.google.android.gms.internal.ads.I_2;
import com.google.android.gms.internal.ads.Js;
import com.google.android.gms.internal.ads.L1_2;
import com.google.android.gms.internal.ads.Ms;
import com.google.android.gms.internal.ads.T9_2;
import com.google.android.gms.internal.ads.To;
import com.google.android.gms.internal.ads.Zw;
import com.google.android.gms.internal.ads.b9_2;
import com.google.android.gms.internal.ads.cE;
import com.google.android.gms.internal.ads.d0_2;
import com.google.android.gms.internal.ads.dE;
import com.google.android.gms.internal.ads.qs;
import com.google.android.gms.internal.ads.s2_2;
import com.google.android.gms.internal.ads.vd_2;
import com.google.android.gms.internal.ads.wd_2;
import com.google.android.gms.internal.ads.wi;
import com.google.android.gms.internal.ads.xd_2;
import com.google.android.gms.internal.ads.yd_2;
import com.google.android.gms.internal.ads.ze;
import com.google.android.gms.internal.measurement.A1_2;
import com.google.android.gms.internal.measurement.B1_2;
import com.google.android.gms.internal.measurement.C1_2;
import com.google.android.gms.internal.measurement.I1_2;
import com.google.android.gms.internal.measurement.y1_2;
import com.ralbelix.extras.ui.plot.graph.CategoryGraph;

import app.speech.VerticalInputFragment;
import app.speech.BaseHiltFragment;

import app.graphics.E_2;

import app.delegates.AnalyticsModule;

import tags.TagEditListener;
import tags.Tag;
import tags.TagEditDialog;

import components.ComponentContextWrapper;

import editor.TagEditor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;

import le.L;
import le.U_2;
import le.t;

import nb.s_2;

/**
 * One class fills many roles. Each constructor sets tag and stores role-specific objects in
 * primary and secondary, and every method casts those fields to the types its role expects. A
 * method called on an instance built for another role therefore fails with ClassCastException.
 */
public final class TaggedDispatcher implements s_2, C3.h_2, N9.f_2, nb.e_2, W3.o_2, xd_2, Zw, wi, qs, K, TagEditListener, Od.k_2 {

    private void ignoreError(Throwable ignoredError) {
    }

    private void ignoreValue(Object ignoredValue) {
    }

    /**
     * Tag 21 assigns neither primary nor secondary in this constructor.
     */
    public TaggedDispatcher() {
        this.tag = 21;
    }


    /**
     * Tag 19 builder: primary collects pending entries and secondary collects ordinary ones. A
     * capacity of 0 stores Collections.emptyList(), which is immutable, so the matching add method
     * must then never be called.
     */
    public TaggedDispatcher(int pendingCapacity, int entryCapacity) {
        this.tag = 19;
        this.primary = pendingCapacity == 0 ? Collections.emptyList() : new ArrayList<>(pendingCapacity);
        this.secondary = entryCapacity == 0 ? Collections.emptyList() : new ArrayList<>(entryCapacity);
    }

    @Override
    public void h0(Throwable error) {
        // Tag 14 calls a_4 on secondary and ignores the error, and tag 16 drops it. Tag 15 and
        // every unlisted tag record the error on the Js in secondary, pass false to a0, and hand
        // that Js to the Ms in primary.
        switch (this.tag) {
            case 14:
                ((xd_2) this.secondary).a_4();
                return;
            case 15:
            default:
                Js js = (Js) this.secondary;
                js.c(error);
                js.a0(false);
                ((Ms) this.primary).a(js);
                return;
            case 16:
                return;
        }
    }

    @Override
    public void i(Object result) {
        // Tag 14 forwards the result to primary. Tag 16 instead treats the result itself as the
        // target and calls I0 with primary's String and secondary. Every other tag discards it.
        switch (this.tag) {
            case 14:
                ((yd_2) this.primary).j(result);
                return;
            case 15:
            default:
                return;
            case 16:
                ((ze) result).I0((String) this.primary, (b9_2) this.secondary);
                return;
        }
    }

    @Override
    public void g(Od.j_2 call, IOException iOException) {
        // Passes the IOException and the request in secondary to the callback in primary. An
        // exception thrown by the callback goes to U_2.o and is printed, so it never propagates to
        // the caller.
        try {
            ((le.f_2) this.primary).l((t) this.secondary, iOException);
        } catch (Throwable error) {
            U_2.o(error);
            error.printStackTrace();
        }
    }

    @Override
    public void l(Q3.a_2 pool, Bitmap bitmap) {
        // The error comes from secondary's K field. When one is recorded, a non-null bitmap goes
        // back to the pool first, then the error is rethrown unchecked; with no error the method
        // does nothing.
        IOException iOException = ((j4.e_2) this.secondary).K;
        if (iOException != null) {
            // Hand the decoded bitmap back to the pool before failing with the recorded error.
            if (bitmap != null) {
                pool.i(bitmap);
            }
            throw sneakyThrow(iOException);
        }
    }

    @Override
    public void h(Od.j_2 call, H_2 response) {
        le.f_2 callback = (le.f_2) this.primary;
        t request = (t) this.secondary;
        L parsed;
        // The response is parsed first, and a parse failure goes to the callback's l as if the
        // call itself had failed. e runs only with a parsed result, so each response reaches
        // exactly one of the two.
        try {
            parsed = request.d(response);
        } catch (Throwable parseError) {
            U_2.o(parseError);
            try {
                callback.l(request, parseError);
            } catch (Throwable error) {
                U_2.o(error);
                error.printStackTrace();
            }
            return;
        }
        try {
            callback.e(request, parsed);
        } catch (Throwable error) {
            U_2.o(error);
            error.printStackTrace();
        }
    }

    @Override
    public void a_4() {
        // Logs the rejection, then fails primary with the engine error before calling r on
        // secondary, so primary learns of the failure first.
        C_2.i("callJs > getEngine: Promise rejected");
        L6.s_2 engineError = new L6.s_2("Unable to obtain a JavascriptEngine.");
        ((wd_2) this.primary).c(engineError);
        ((T9_2) this.secondary).r();
    }

    /**
     * onError and c pass straight through to the subscriber in primary.
     */
    @Override
    public void onError(Throwable error) {
        ((s_2) this.primary).onError(error);
    }

    @Override
    public void c(pb.c_2 subscription) {
        ((s_2) this.primary).c(subscription);
    }

    @Override
    public void d(Object value) {
        s_2 subscriber = (s_2) this.primary;
        // Each value is first given to secondary's L.i. If that throws, the throwable goes to
        // y_2.c and then to the subscriber's onError, and the value is not emitted. Otherwise the
        // same value continues downstream unchanged.
        try {
            ((Bb.g_2) this.secondary).L.i(value);
        } catch (Throwable th) {
            y_2.c(th);
            subscriber.onError(th);
            return;
        }
        subscriber.d(value);
    }

    /**
     * Tag 2: secondary is a C3.f_2 sized by maxSize that receives this instance, and primary is
     * the weak cache that takes bitmaps too large for it (see k).
     */
    public TaggedDispatcher(int maxSize, C3.i weakCache) {
        this.tag = 2;
        this.primary = weakCache;
        this.secondary = new C3.f_2(maxSize, this);
    }

    /**
     * Tag 0: primary is the database that addTags and getTags use, and secondary is the adapter
     * that addTags inserts through.
     */
    public TaggedDispatcher(T2.u_2 db) {
        this.tag = 0;
        this.primary = db;
        this.secondary = new I9.h_2(db, 16);
        new U9.a_2(db, 24);
    }

    /**
     * Gives three results. TRUE means a matching event reached the click listener in secondary,
     * which receives primary as its view. FALSE means the event matched but no listener is set.
     * null means the event was null or did not match both key code and action.
     */
    public Boolean onBackKey(KeyEvent event) {
        if (event != null && event.getKeyCode() == 4 && event.getAction() == 1) {
            View.OnClickListener onClickListener = (View.OnClickListener) this.secondary;
            if (onClickListener != null) {
                onClickListener.onClick((ViewGroup) this.primary);
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        return null;
    }

    /**
     * Tag 3: primary becomes an anti-aliased stroke Paint whose width is the graph's density times
     * one, for example 2.75 at density 2.75. Its dash pattern is 10 pixels on and 20 off, starting
     * at phase 0.
     */
    public TaggedDispatcher(CategoryGraph categoryGraph) {
        this.tag = 3;
        this.secondary = categoryGraph;
        Paint paint = new Paint();
        this.primary = paint;
        paint.setAntiAlias(true);
        ((Paint) this.primary).setStrokeWidth(categoryGraph.density * 1.0f);
        ((Paint) this.primary).setColor(-16777216);
        ((Paint) this.primary).setStyle(Paint.Style.STROKE);
        ((Paint) this.primary).setPathEffect(new DashPathEffect(new float[]{10.0f, 20.0f}, 0.0f));
    }

    /**
     * id and tags are null-checked by name first; an empty set then inserts nothing. For each tag
     * a separate b, c, insert and o sequence runs, with j in finally so it runs even when the
     * insert throws.
     */
    public void addTags(String id, Set<String> tags) {
        cc.k_2.f(id, "id");
        cc.k_2.f(tags, "tags");
        Iterator<String> iterator = tags.iterator();
        while (iterator.hasNext()) {
            AdsHolder workTag = new AdsHolder(iterator.next(), id);
            T2.u_2 database = (T2.u_2) this.primary;
            database.b();
            database.c();
            try {
                Object adapter = this.secondary;
                ((I9.h_2) adapter).u(workTag);
                database.o();
            } finally {
                database.j();
            }
        }
    }

    /**
     * The disposable is stored on the observer in secondary before anything else. It is forwarded
     * to primary only while that observer's c flag is false.
     */
    @Override
    public void r(Xa.m disposable) {
        fb.l observer = (fb.l) this.secondary;
        observer.d = disposable;
        if (!observer.c) {
            ((K) this.primary).r(disposable);
        }
    }

    /**
     * Tag 26 keeps only the matcher; input is checked for null but not stored.
     */
    public TaggedDispatcher(Matcher matcher, CharSequence input) {
        this.tag = 26;
        cc.k_2.f(input, "input");
        this.primary = matcher;
    }

    /**
     * A null id is bound through S instead of C. Results fill a list sized to the cursor's row
     * count, with a null entry for each NULL tag. The cursor is closed and the query's d is called
     * in finally, even when reading throws.
     */
    public ArrayList getTags(String id) {
        T2.y_2 query = T2.y_2.c(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (id == null) {
            query.S(1);
        } else {
            query.C(1, id);
        }
        T2.u_2 database = (T2.u_2) this.primary;
        database.b();
        Cursor cursor = T2_2.f(database, query);
        try {
            ArrayList<String> tags = new ArrayList<String>(cursor.getCount());
            while (cursor.moveToNext()) {
                tags.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return tags;
        } finally {
            cursor.close();
            query.d();
        }
    }

    /**
     * tag takes type unchanged. Every type except 27 stores the string image_manager_disk_cache in
     * secondary; type 27 keeps only the context and sets secondary to null.
     */
    public TaggedDispatcher(Context context, int type) {
        this.tag = type;
        switch (type) {
            default:
                this.primary = context;
                this.secondary = "image_manager_disk_cache";
                return;
            case 27:
                break;
        }
        this.primary = context;
        this.secondary = null;
    }

    /**
     * Tag 12: one output slot for each format, filled by parseCaptions at the same index as its
     * format.
     */
    public TaggedDispatcher(List formats) {
        this.tag = 12;
        this.primary = formats;
        this.secondary = new d0_2[formats.size()];
    }

    /**
     * Pending entries go to primary and ordinary ones to secondary through addEntry; build passes
     * both lists on.
     */
    public void addPendingEntry(cE entry) {
        ((List<cE>) this.primary).add(entry);
    }

    /**
     * Calls E on the listener with primary and secondary as two Strings, so this instance must
     * hold Strings in both fields.
     */
    @Override
    public void j(Object listener) {
        ((Q4.b_2) listener).E((String) this.primary, (String) this.secondary);
    }

    public void addEntry(cE entry) {
        ((List<cE>) this.secondary).add(entry);
    }

    // Reads a Gservices value, loading every key of a known prefix in one query when possible.
    public Object getGservicesString() {
        I1_2 supplier = (I1_2) this.primary;
        String key = (String) this.secondary;
        ContentResolver contentResolver = ((Context) supplier.K).getContentResolver();
        To cache = y1_2.a;
        // A missing ContentResolver is rejected before the cache lock is taken.
        if (contentResolver == null) {
            throw new IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()");
        }
        Object version;
        String result;
        // On first use the maps and version object are created and an observer is registered on
        // A1_2.a. On later calls, if K was set since the previous call, getAndSet clears it in one
        // step, every map is emptied, q is reset and Q is replaced, so one change empties the maps
        // only once.
        synchronized (cache) {
            if (cache.L == null) {
                ((AtomicBoolean) cache.K).set(false);
                cache.L = new HashMap<>(16, 1.0F);
                cache.Q = new Object();
                contentResolver.registerContentObserver(A1_2.a, true, new i1_2(2, cache));
            } else if (((AtomicBoolean) cache.K).getAndSet(false)) {
                ((HashMap) cache.L).clear();
                ((HashMap) cache.M).clear();
                ((HashMap) cache.N).clear();
                ((HashMap) cache.O).clear();
                ((HashMap) cache.P).clear();
                cache.Q = new Object();
                cache.q = false;
            }
            // The version is read under the lock so that the later write can tell whether the
            // cache was reset while the provider was queried outside it.
            version = cache.Q;
            boolean containsKey = ((HashMap) cache.L).containsKey(key);
            result = null;
            // A key already cached returns at once, even when its stored value is null; in that
            // case the result is null and no query is made.
            if (containsKey) {
                String cached = (String) ((HashMap) cache.L).get(key);
                if (cached != null) {
                    result = cached;
                }
                return result;
            }
            // A key starting with any prefix in R is answered from a single bulk load of all
            // prefixed keys, after dropping keys present in M, N, O or P. An empty L is replaced
            // by the loaded map; otherwise the map is merged in. A failed load leaves q false, so
            // the next call tries again. A prefixed key still missing returns null without a query
            // of its own.
            for (String prefix : (String[]) cache.R) {
                if (key.startsWith(prefix)) {
                    if (!cache.q) {
                        try {
                            HashMap hashMap = B1_2.a(contentResolver, (String[]) cache.R);
                            if (!hashMap.isEmpty()) {
                                Set keys = hashMap.keySet();
                                keys.removeAll(((HashMap) cache.M).keySet());
                                keys.removeAll(((HashMap) cache.N).keySet());
                                keys.removeAll(((HashMap) cache.O).keySet());
                                keys.removeAll(((HashMap) cache.P).keySet());
                            }
                            if (!hashMap.isEmpty()) {
                                if (((HashMap) cache.L).isEmpty()) {
                                    cache.L = hashMap;
                                } else {
                                    ((HashMap) cache.L).putAll(hashMap);
                                }
                            }
                            cache.q = true;
                        } catch (C1_2 c1_2) {
                            // Bulk load failed; answer from what is already cached.
                        }
                        if (((HashMap) cache.L).containsKey(key)) {
                            String loaded = (String) ((HashMap) cache.L).get(key);
                            if (loaded != null) {
                                result = loaded;
                            }
                            return result;
                        }
                    }
                    return result;
                }
            }
        }
        // Keys matching no prefix are queried one at a time outside the lock, with the key as the
        // only selection argument, reading column 1 of the first row. A null cursor counts as a
        // provider failure and returns null, and that null is not cached.
        String str;
        try {
            try (Cursor cursor = contentResolver.query(A1_2.a, null, null, new String[]{key}, null)) {
                if (cursor == null) {
                    throw new C1_2("Failed to connect to GservicesProvider");
                }
                str = null;
                if (cursor.moveToFirst()) {
                    str = cursor.getString(1);
                }
            }
        } catch (C1_2 c1_2) {
            return result;
        }
        if (str != null && str.equals(null)) {
            str = null;
        }
        // The answer, null included, is stored only if Q is still the version read earlier. If the
        // cache was reset in between, the value is returned but not kept.
        synchronized (cache) {
            if (version == cache.Q) {
                ((HashMap) cache.L).put(key, str);
            }
        }
        if (str != null) {
            result = str;
        }
        return result;
    }


    /**
     * Inserts one row into offline_buffered_pings from secondary: a as timestamp, c as
     * gws_query_id, d as url, and b minus one as event_state, so a b of 3 stores 2. If G_2.I
     * returns an object for the ping's context, its zze is then called, and a RemoteException
     * there is only logged. Always returns null.
     */
    @Override
    public Object j_4(Object object) {
        SQLiteDatabase responses = (SQLiteDatabase) object;
        Gn ping = (Gn) this.primary;

        ContentValues values = new ContentValues();
        F3_2 pingsEntries = (F3_2) this.secondary;

        values.put("timestamp", Long.valueOf(pingsEntries.a));
        values.put("gws_query_id", (String) pingsEntries.c);
        values.put("url", (String) pingsEntries.d);
        values.put("event_state", Integer.valueOf(pingsEntries.b - 1));
        responses
                .insert("offline_buffered_pings",
                        (String) null,
                        values);
        G_2 analyticsServices = U4.k_2.A.c;
        Context context = ping.q;
        u_2 analytics = G_2.I(context);
        if (analytics != null) {
            try {
                analytics.zze(new B5.b_2(context));
            } catch (RemoteException remoteException) {
                C_2.j();
            }
        }
        return null;
    }

    /**
     * At level 40 or above the sized cache gets p(-1). For levels 10 through 19 it gets half of
     * its d field, read under its lock, so 31 gives 15 by integer division. Other levels do
     * nothing.
     */
    @Override
    public void e(int level) {
        if (level >= 40) {
            ((C3.f_2) this.secondary).p(-1);
        } else if (10 <= level && level <= 19) {
            r0_2 cache = (C3.f_2) this.secondary;
            synchronized ((E_2) cache.g) {
                level = cache.d;
            }
            cache.p(level / 2);
        }
    }

    /**
     * The bitmap's size is compared with the cache's c, read under its lock. A bitmap that fits is
     * stored in the sized cache. A larger one removes any entry for the key there and goes to the
     * weak cache in primary instead.
     */
    @Override
    public void k(C3.b_2 key, Bitmap bitmap, Map extras) {
        int size = v2_2.l(bitmap);
        r0_2 cache = (C3.f_2) this.secondary;
        int maxSize;
        synchronized ((E_2) cache.g) {
            maxSize = cache.c;
        }
        if (size <= maxSize) {
            ((C3.f_2) this.secondary).l(key, new C3.e_2(bitmap, extras, size));
        } else {
            ((C3.f_2) this.secondary).m(key);
            ((C3.i) this.primary).m(key, bitmap, extras, size);
        }
    }

    /**
     * Only the sized cache is searched, never the weak one. A hit is copied into a C3.c_2 from the
     * entry's a and b fields; a miss returns null.
     */
    @Override
    public C3.c_2 f(C3.b_2 key) {
        C3.e_2 entry = (C3.e_2) ((C3.f_2) this.secondary).h(key);
        return entry != null ? new C3.c_2(entry.a, entry.b) : null;
    }

    /**
     * Decodes through ImageDecoder with a listener built from the target size and options. Any
     * drawable that is not an AnimatedImageDrawable, such as a still image's, fails with
     * IOException instead of being wrapped.
     */
    public static z_2 decodeAnimatedImage(ImageDecoder.Source source, int width, int height, N3.j_2 options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new V3.b_2(width, height, options));
        if (drawable instanceof AnimatedImageDrawable)
            return new z_2(2, (AnimatedImageDrawable) drawable);
        throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
    }

    /**
     * Sets the stream's L to the length of its q while holding the stream's own monitor.
     */
    @Override
    public void s() {
        w_2 stream = (w_2) this.primary;
        synchronized (stream) {
            stream.L = stream.q.length;
            return;
        }
    }

    // Registers an invalidation observer while subscribed, then emits once.
    @Override
    public void m(xb.m emitter) {
        T2.c_2 observer = new T2.c_2((String[]) this.secondary, emitter, 1);
        sb.e_2 disposables = emitter.K;
        // The observer is added only while the emitter is not disposed, and its removal is
        // registered with the emitter's disposables, so disposing unregisters it. The single A_2.a
        // item is skipped if disposal happened meanwhile.
        if (!disposables.d()) {
            ((T2.u_2) this.primary).e.a(observer);
            T2.z_2 removal = new T2.z_2(this, observer);
            disposables.e(new pb.a_2(0, removal));
        }
        if (!disposables.d()) {
            emitter.e(A_2.a);
        }
    }

    /**
     * For each format in primary, a new output is created from the next generated id, its MIME
     * type is checked, and it receives a format copied with an id, MIME type and fields d, c, D
     * and n. The output is stored at the same index of secondary. The loop runs to secondary's
     * length, which the tag 12 constructor sizes to the format list.
     */
    public void parseCaptions(I_2 extractorOutput, bb.e_2 idGenerator) {
        int i = 0;
        while (i < ((d0_2[]) this.secondary).length) {
            idGenerator.d();
            idGenerator.e();
            d0_2 output = extractorOutput.v(idGenerator.c, 3);
            s2_2 format = (s2_2) ((List) this.primary).get(i);
            String mimeType = format.l;
            boolean valid = true;
            // Any MIME type other than the two CEA types, including null, leaves valid false.
            if (!"application/cea-608".equals(mimeType) && !"application/cea-708".equals(mimeType))
                valid = false;
            StringBuilder sb = new StringBuilder("Invalid closed caption MIME type provided: ");
            sb.append(mimeType);
            vd_2.R(sb.toString(), valid);
            String formatId = format.a;
            String id = formatId;
            // A null format id is replaced with the generator's e, read after another e() call.
            if (formatId == null) {
                idGenerator.e();
                id = (String) idGenerator.e;
            }
            L1_2 builder = new L1_2();
            builder.a = id;
            builder.f(mimeType);
            builder.d = format.d;
            builder.c = format.c;
            builder.C = format.D;
            builder.m = format.n;
            output.e(new s2_2(builder));
            ((d0_2[]) this.secondary)[i] = output;
            i++;
        }
    }

    /**
     * primary becomes the pending list and secondary the entries, matching the two add methods.
     * The list objects themselves are passed to dE.
     */
    public dE build() {
        List entries = (List) this.secondary;
        List pendingEntries = (List) this.primary;
        return new dE(pendingEntries, entries);
    }

    // Throws a checked exception through a method that does not declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as is and callers need no
        // throws clause for it.
        throw (T) thrown;
    }

}
