/*
 * Packs many one-argument callbacks into one Function1 class. The kind field picks the body in
 * invoke, and first and second hold the two captured objects that body reads, with their types
 * fixed by that kind. Cases 0 to 21 run inline, 22 and 24 to 28 go to private helpers, and any
 * kind without a case, such as 4, 15, 16 and 23, falls to the default, which removes an awaiter
 * from a registry. Several cases register something and return an A.i0_2 carrying the pair and a
 * kind number. Every throwable raised inside leaves invoke unchanged through sneakyThrow.
 */
package app.async;

import C.D0;

import C0.P0_2;
import C0.m1_2;
import C0.n1_2;

import L5.R2_2;
import L5.S2_2;
import L5.T2_2;
import L5.U2_2;
import L5.a2;
import L5.h2_2;
import L5.s2_2;

import Q.R0_2;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.View;

import app.backup.AppPreferences;
import app.backup.BackupDataSource;
import app.backup.BackupState;
import app.backup.model.BackupData;
import app.categories.MeasurementCategory;
import app.db.dao.MeasurementRangeDao;
import app.di.component.MeasurementCursor;
import app.measurement.DataFilter;
import app.measurement.Measurement;
import app.measurement.User;
import app.myheart.worker.Credential;
import app.premium.BaseDelegate;
import app.premium.PremiumData;
import app.premium.PremiumItem;
import app.premium.PriceDetails;
import app.purchase.PurchaseFragment;
import app.premium.PurchaseSource;
import app.premium.RewardSettings;
import app.premium.SkuSettings;
import app.reminder.Reminder;
import app.reminder.ReminderScheduler;
import app.reward.RewardAdFragment;
import app.view.Category;
import app.weather.WeatherData;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

public final class SwitchedLambda extends Lambda implements Function1 {
    /**
     * Fixed at construction; chooses the case in invoke.
     */
    public final int kind;
    /**
     * Captured objects whose types depend on kind; each case casts them, so pairing a kind with
     * other types fails with ClassCastException when invoked.
     */
    public final Object first;
    public final Object second;

    /**
     * Kind 0: content goes into first and the shared A.o0_2.a into second, whose b function case 0
     * applies to each item.
     */
    public SwitchedLambda(C.X_2 content) {
        super(1);
        this.kind = 0;
        A.n0_2 defaultTransform = A.o0_2.a;
        this.first = content;
        this.second = defaultTransform;
    }

    /**
     * Kind 14: owner goes into second and content into first, in the order case 14 reads them.
     */
    public SwitchedLambda(n1_2 owner, bc.n_2 content) {
        super(1);
        this.kind = 14;
        this.second = owner;
        this.first = content;
    }

    /**
     * General form for every other kind; the arguments come in the order first, kind, second.
     */
    public SwitchedLambda(Object first, int kind, Object second) {
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 22: answers, as a Boolean, whether annotation receiver applies to the type use. A
     * Fc.f_2 annotation with g set, or any Fc.f_2 while qualifiers.N is TYPE_PARAMETER_BOUNDS,
     * gives true at once. Otherwise the result is true only when the container type's descriptor
     * passes pc.h_2.r and the annotation's targets include "TYPE"; any other receiver or a null
     * containerType gives false.
     */
    private final Object hasTypeUseNullability(Object receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$extractNullability");
        ld.d_2 containerType = ((Jc.a_2) second).a;
        Jc.o_2 qualifiers = (Jc.o_2) first;
        qualifiers.getClass();
        tc.b_2 annotation = (tc.b_2) receiver;
        if (annotation instanceof Dc.h_2) {
            Dc.h_2 javaAnnotation = (Dc.h_2) annotation;
        }
        boolean isJavaAnnotation = annotation instanceof Fc.f_2;
        V4.n_2 context = (V4.n_2) qualifiers.M;
        boolean result;
        if (isJavaAnnotation) {
            ((Ec.a_2) context.q).t.getClass();
            if (((Fc.f_2) annotation).g) {
                result = true;
                return result;
            }
            Bc.a_2 bounds = Bc.a_2.TYPE_PARAMETER_BOUNDS;
            if ((Bc.a_2) qualifiers.N == bounds) {
                result = true;
                return result;
            }
        }
        result = false;
        if (containerType != null) {
            id.v_2 type = (id.v_2) containerType;
            Rc.f_2 ignoredName = pc.h_2.e;
            sc.h_2 descriptor = type.B().u();
            if (descriptor != null && pc.h_2.r(descriptor) != null) {
                ((Ec.a_2) context.q).q.getClass();
                // A null targets value or an empty list leaves result false.
                Object targets = Bc.c_2.c(annotation, pc.m.t);
                if (targets != null) {
                    ArrayList list = Bc.c_2.a(targets, false);
                    if (!list.isEmpty()) {
                        Iterator iterator = list.iterator();
                        // Only a "TYPE" target makes the annotation apply to the type use
                        do {
                            // The iterator ran out without finding "TYPE", so false is returned
                            // from inside the loop.
                            if (!iterator.hasNext()) {
                                return result;
                            }
                        } while (!Intrinsics.areEqual((String) iterator.next(), "TYPE"));
                        ((Ec.a_2) context.q).t.getClass();
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Kind 24: passes the captured second to first's d and returns Unit; the outcome does not
     * depend on the argument's value.
     */
    private final Object updateState(Object argument) {
        pb.c_2 value = (pb.c_2) argument;
        Kd.a_2 state = (Kd.a_2) (K6.c_2) second;
        ((K6.b_2) first).d(state);
        return Unit.INSTANCE;
    }

    /**
     * Kind 25, called with the Throwable a job ended with, or null on success. A
     * CancellationException leads to cancel(true), any other error to j(error), and null to i with
     * the value read from second's d(). In each branch d is set true first, while a, b and c are
     * cleared only when b is not null and that call returns true; otherwise the fields stay as
     * they were.
     */
    private final Object completeFuture(Object argument) throws Throwable {
        Throwable error = (Throwable) argument;
        Z0.i completer = (Z0.i) first;
        if (error != null) {
            if (error instanceof CancellationException) {
                completer.d = true;
                Z0.k_2 future = completer.b;
                if (future != null && future.K.cancel(true)) {
                    completer.a = null;
                    completer.b = null;
                    completer.c = null;
                }
            } else {
                completer.d = true;
                Z0.k_2 future = completer.b;
                if (future != null && future.K.j(error)) {
                    completer.a = null;
                    completer.b = null;
                    completer.c = null;
                }
            }
        } else {
            // second's d() is read only after the null check, so it is never called on the error
            // paths.
            Object value = ((wd.F_2) second).d();
            completer.d = true;
            Z0.k_2 future = completer.b;
            if (future != null && future.K.i(value)) {
                completer.a = null;
                completer.b = null;
                completer.c = null;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 26: wraps the captured second and the new argument in E.v_2 and stores it in first's a,
     * replacing the earlier value.
     */
    private final Object updateInsets(Object argument) {
        E.U_2 insets = (E.U_2) argument;
        E.v_2 union = new E.v_2((E.U_2) second, insets);
        ((O.c_2) first).a.setValue(union);
        return Unit.INSTANCE;
    }

    /**
     * Kind 27: resolves request second with resolver first. For a family of type N0.q_2 it picks
     * fonts by weight and style, looks each one up in the loader's caches, and returns N0.J_2 when
     * a typeface is ready with no misses before it, or N0.I_2 after starting a load of the missed
     * fonts. Any other family goes to the platform path at the end, which throws
     * IllegalStateException when it cannot produce a typeface either.
     */
    private final Object resolveTypeface(Object argument) {
        Function1 onAsyncComplete = (Function1) argument;
        N0.o_2 resolver = (N0.o_2) first;
        N0.t asyncLoader = resolver.d;
        N0.H_2 request = (N0.H_2) second;
        A5.b_2 platformLoader = resolver.a;
        A.k0_2 fallback = resolver.f;
        asyncLoader.getClass();
        N0.n_2 family = request.a;
        Object result;
        if (family instanceof N0.q_2) {
            List fonts = ((N0.q_2) family).L;
            N0.x_2 weight = request.b;
            int style = request.c;
            int size = fonts.size();
            ArrayList matching = new ArrayList<>(size);
            int size1 = fonts.size();
            for (int index = 0; index < size1; index++) {
                Object item = fonts.get(index);
                O0.b_2 font = (O0.b_2) item;
                // An exact match needs an equal weight and a style that N0.u_2.a accepts.
                if (Intrinsics.areEqual(font.e, weight) && N0.u_2.a(font.f, style)) {
                    matching.add(item);
                }
            }
            if (matching.isEmpty()) {
                // No exact match: pick the closest available weight
                int size2 = fonts.size();
                ArrayList sameStyle = new ArrayList<>(size2);
                int size3 = fonts.size();
                for (int index = 0; index < size3; index++) {
                    Object item = fonts.get(index);
                    if (N0.u_2.a(((O0.b_2) item).f, style)) {
                        sameStyle.add(item);
                    }
                }
                // Fonts of the requested style are preferred; when none has it, every font becomes
                // a candidate.
                List candidates = (List) (!sameStyle.isEmpty() ? sameStyle : fonts);
                int comparedToNormal = weight.a(N0.x_2.K);
                int targetWeight = weight.q;
                // Three rules depending on the requested weight: below K the nearest lighter
                // weight wins, above L the nearest heavier weight wins, and in between the heavier
                // weights up to L are tried first, then the lighter ones, then weights from L up.
                if (comparedToNormal < 0) {
                    int count = candidates.size();
                    N0.x_2 lower = null;
                    N0.x_2 higher = null;
                    // One scan fills lower with the heaviest weight under the target and higher
                    // with the lightest weight over it; an equal weight sets both and stops the
                    // scan. Example: target 300 with candidates 100, 200 and 500 ends with lower
                    // 200 and higher 500.
                    for (int index = 0; index < count; index++) {
                        N0.x_2 candidate = ((O0.b_2) candidates.get(index)).e;
                        int cmp = Intrinsics.compare(candidate.q, targetWeight);
                        int candidateWeight = candidate.q;
                        if (cmp < 0) {
                            if (lower == null || Intrinsics.compare(candidateWeight, lower.q) > 0) {
                                lower = candidate;
                            }
                        } else {
                            if (Intrinsics.compare(candidateWeight, targetWeight) <= 0) {
                                lower = candidate;
                                higher = lower;
                                break;
                            }
                            if (higher == null || Intrinsics.compare(candidateWeight, higher.q) < 0) {
                                higher = candidate;
                            }
                        }
                    }
                    // Below K, lower wins and higher is only the fallback, so the example above
                    // picks 200.
                    if (lower == null) {
                        lower = higher;
                    }
                    // Every candidate with the chosen weight is kept, not only the first one.
                    int size5 = candidates.size();
                    matching = new ArrayList<>(size5);
                    int size6 = candidates.size();
                    for (int index = 0; index < size6; index++) {
                        Object item = candidates.get(index);
                        if (Intrinsics.areEqual(((O0.b_2) item).e, lower)) {
                            matching.add(item);
                        }
                    }
                } else {
                    N0.x_2 mediumWeight = N0.x_2.L;
                    if (weight.a(mediumWeight) > 0) {
                        int count = candidates.size();
                        N0.x_2 lower = null;
                        N0.x_2 higher = null;
                        for (int index = 0; index < count; index++) {
                            N0.x_2 candidate = ((O0.b_2) candidates.get(index)).e;
                            int cmp = Intrinsics.compare(candidate.q, targetWeight);
                            int candidateWeight = candidate.q;
                            if (cmp < 0) {
                                if (lower == null || Intrinsics.compare(candidateWeight, lower.q) > 0) {
                                    lower = candidate;
                                }
                            } else {
                                if (Intrinsics.compare(candidateWeight, targetWeight) <= 0) {
                                    lower = candidate;
                                    higher = lower;
                                    break;
                                }
                                if (higher == null || Intrinsics.compare(candidateWeight, higher.q) < 0) {
                                    higher = candidate;
                                }
                            }
                        }
                        // Above L the order is reversed: higher wins and lower is only the
                        // fallback, so a weight just over the target beats one just under it.
                        if (higher != null) {
                            lower = higher;
                        }
                        int size5 = candidates.size();
                        matching = new ArrayList<>(size5);
                        int size6 = candidates.size();
                        for (int index = 0; index < size6; index++) {
                            Object item = candidates.get(index);
                            if (Intrinsics.areEqual(((O0.b_2) item).e, lower)) {
                                matching.add(item);
                            }
                        }
                    } else {
                        int count = candidates.size();
                        N0.x_2 lower = null;
                        N0.x_2 higher = null;
                        for (int index = 0; index < count; index++) {
                            N0.x_2 candidate = ((O0.b_2) candidates.get(index)).e;
                            // The first pass only looks at weights up to L, so higher here is the
                            // lightest weight from the target up to L.
                            if (Intrinsics.compare(candidate.q, mediumWeight.q) <= 0) {
                                int cmp = Intrinsics.compare(candidate.q, targetWeight);
                                int candidateWeight = candidate.q;
                                if (cmp < 0) {
                                    if (lower == null || Intrinsics.compare(candidateWeight, lower.q) > 0) {
                                        lower = candidate;
                                    }
                                } else {
                                    if (Intrinsics.compare(candidateWeight, targetWeight) <= 0) {
                                        lower = candidate;
                                        higher = lower;
                                        break;
                                    }
                                    if (higher == null || Intrinsics.compare(candidateWeight, higher.q) < 0) {
                                        higher = candidate;
                                    }
                                }
                            }
                        }
                        // Preferring higher means a weight between the target and L beats any
                        // lighter weight.
                        if (higher != null) {
                            lower = higher;
                        }
                        int size5 = candidates.size();
                        matching = new ArrayList<>(size5);
                        int size6 = candidates.size();
                        for (int index = 0; index < size6; index++) {
                            Object item = candidates.get(index);
                            if (Intrinsics.areEqual(((O0.b_2) item).e, lower)) {
                                matching.add(item);
                            }
                        }
                        // This is empty only when no candidate weighs L or less. The second pass
                        // then scans weights from L up, and since all of them are at or above the
                        // target, it picks the lightest of them.
                        if (matching.isEmpty()) {
                            N0.x_2 minimum = N0.x_2.L;
                            int count2 = candidates.size();
                            N0.x_2 lower2 = null;
                            N0.x_2 higher2 = null;
                            for (int index = 0; index < count2; index++) {
                                N0.x_2 candidate = ((O0.b_2) candidates.get(index)).e;
                                if (minimum == null || Intrinsics.compare(candidate.q, minimum.q) >= 0) {
                                    int cmp = Intrinsics.compare(candidate.q, targetWeight);
                                    int candidateWeight = candidate.q;
                                    if (cmp < 0) {
                                        if (lower2 == null || Intrinsics.compare(candidateWeight, lower2.q) > 0) {
                                            lower2 = candidate;
                                        }
                                    } else {
                                        if (Intrinsics.compare(candidateWeight, targetWeight) <= 0) {
                                            lower2 = candidate;
                                            higher2 = lower2;
                                            break;
                                        }
                                        if (higher2 == null || Intrinsics.compare(candidateWeight, higher2.q) < 0) {
                                            higher2 = candidate;
                                        }
                                    }
                                }
                            }
                            if (higher2 != null) {
                                lower2 = higher2;
                            }
                            int size8 = candidates.size();
                            matching = new ArrayList<>(size8);
                            int size9 = candidates.size();
                            for (int index = 0; index < size9; index++) {
                                Object item = candidates.get(index);
                                if (Intrinsics.areEqual(((O0.b_2) item).e, lower2)) {
                                    matching.add(item);
                                }
                            }
                        }
                    }
                }
            }
            // Walks the matching fonts in order: the first font whose cache entry holds a loaded
            // value gives the typeface, fonts with no entry are collected in pending, and entries
            // holding null are skipped.
            n5.l cache = asyncLoader.a;
            int total = matching.size();
            List pending = null;
            int index = 0;
            while (true) {
                Ob.j_2 pair;
                if (index < total) {
                    O0.b_2 font = (O0.b_2) matching.get(index);
                    int loadingStrategy = font.a;
                    cache.getClass();
                    platformLoader.getClass();
                    N0.i key = new N0.i(font);
                    N0.h_2 cached;
                    // Both lookups, K first and then L as the fallback, run under the monitor of
                    // M.
                    synchronized ((v8.b_2) cache.M) {
                        cached = (N0.h_2) ((M0.b_2) cache.K).a(key);
                        if (cached == null) {
                            cached = (N0.h_2) ((M0.c_2) cache.L).a(key);
                        }
                    }
                    if (cached == null) {
                        if (pending == null) {
                            // The first miss starts pending from Pb.r_2.m with this font, and
                            // later misses append to it.
                            pending = Pb.r_2.m(new O0.b_2[]{font});
                        } else {
                            pending.add(font);
                        }
                        index++;
                        continue;
                    }
                    Object loaded = cached.a;
                    if (loaded == null) {
                        index++;
                        continue;
                    }
                    // A ready typeface stops the walk, so fonts after it are neither looked up nor
                    // queued.
                    Object typeface = Xd.l.f(request.d, loaded, font, request.b, request.c);
                    pair = new Ob.j_2(pending, typeface);
                } else {
                    // With no loaded match, fallback supplies the typeface for the whole request,
                    // and any misses still go to the load below.
                    Object typeface = fallback.invoke(request);
                    pair = new Ob.j_2(pending, typeface);
                }
                List remaining = (List) pair.q;
                Object typeface = pair.K;
                // No misses before the chosen font means the typeface is returned at once, built
                // with true.
                if (remaining == null) {
                    result = new N0.J_2(typeface, true);
                    break;
                }
                n5.l loaderCache = asyncLoader.a;
                // If there were misses, the pending fonts, the interim typeface and
                // onAsyncComplete go into asyncLoad. That load is launched on asyncLoader.b, and
                // the caller gets N0.I_2 wrapping it at once, without waiting.
                N0.g_2 asyncLoad = new N0.g_2(remaining, typeface, request, loaderCache, onAsyncComplete, platformLoader);
                wd.C_2.u(asyncLoader.b, null, 4, new N0.r_2(asyncLoad, null), 1);
                result = new N0.I_2(asyncLoad);
                break;
            }
        } else {
            result = null;
        }
        // Reached when the family isn't an N0.q_2, since that path leaves result null.
        if (result == null) {
            Md.c_2 platformResolver = ((N0.o_2) first).e;
            N0.H_2 typefaceRequest = (N0.H_2) second;
            platformResolver.getClass();
            N0.n_2 requestFamily = typefaceRequest.a;
            // A null family or an N0.k_2 counts as the default and is resolved by weight and style
            // alone. N0.z_2 families go to d, and any other type leaves resolved null and ends in
            // the exception below.
            boolean isDefault = requestFamily == null ? true : requestFamily instanceof N0.k_2;
            N0.D_2 platformTypefaces = (N0.D_2) platformResolver.K;
            int requestStyle = typefaceRequest.c;
            N0.x_2 requestWeight = typefaceRequest.b;
            N0.J_2 resolved;
            resolve: {
                Typeface typeface;
                if (isDefault) {
                    typeface = platformTypefaces.t(requestWeight, requestStyle);
                } else {
                    if (!(requestFamily instanceof N0.z_2)) {
                        resolved = null;
                        break resolve;
                    }
                    typeface = platformTypefaces.d((N0.z_2) requestFamily, requestWeight, requestStyle);
                }
                resolved = new N0.J_2(typeface, true);
            }
            if (resolved == null) {
                throw new IllegalStateException("Could not load font");
            }
            result = resolved;
        }
        return result;
    }

    /**
     * Kind 28: after a load, under the monitor of K, stores loadResult under request in cache L
     * when its a() is true, and otherwise calls c(request) on that cache.
     */
    private final Object updateFontCache(Object argument) {
        N0.K loadResult = (N0.K) argument;
        q3.b_2 cache = (q3.b_2) first;
        v8.b_2 lock = (v8.b_2) cache.K;
        N0.H_2 request = (N0.H_2) second;
        synchronized (lock) {
            if (loadResult.a()) {
                ((M0.b_2) cache.L).b(request, loadResult);
            } else {
                ((M0.b_2) cache.L).c(request);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object argument) {
        // Every case returns from inside the switch. result is only filled by cases 19 and 20,
        // which return null when nothing is found.
        try {
            Object result = null;
            switch (this.kind) {
                case 0:
                    {
                        // Kind 0: passes the item's current e value and its f, transformed by
                        // second's b, to first's j.
                        A.m item = (A.m) argument;
                        Object value = item.e.getValue();
                        Object transformed = ((A.n0_2) second).b.invoke(item.f);
                        ((bc.n_2) first).j(value, transformed);
                        return Unit.INSTANCE;
                    }
                case 1:
                    {
                        Q.G_2 scope = (Q.G_2) argument;
                        A.f0_2 state = (A.f0_2) second;
                        A.b0_2 block = new A.b0_2(state, null);
                        // Launches block on scope first with state second. The returned A.c0_2 is
                        // built with no arguments.
                        wd.C_2.u((wd.B_2) first, null, 4, block, 1);
                        return new A.c0_2();
                    }
                case 2:
                    {
                        Q.G_2 scope = (Q.G_2) argument;
                        A.f0_2 parent = (A.f0_2) first;
                        a0.s_2 children = parent.j;
                        A.f0_2 child = (A.f0_2) second;
                        // The child joins the parent's list j as soon as this runs. The returned
                        // A.i0_2 carries parent and child with kind 0, just as cases 3, 10, 11 and
                        // 17 use kinds 1 to 4.
                        children.add(child);
                        return new A.i0_2(parent, 0, child);
                    }
                case 3:
                    {
                        Q.G_2 scope = (Q.G_2) argument;
                        A.f0_2 parent = (A.f0_2) first;
                        A.X_2 entry = (A.X_2) second;
                        // Unlike case 2, nothing is registered here; the pair is only wrapped with
                        // kind 1.
                        return new A.i0_2(parent, 1, entry);
                    }
                case 5:
                    {
                        // Cases 5, 6, 12 and 13 run with a Throwable and act only on first and
                        // second.
                        Throwable cause = (Throwable) argument;
                        ((D.i) first).b((D.h_2) second);
                        return Unit.INSTANCE;
                    }
                case 6:
                    {
                        Throwable cause = (Throwable) argument;
                        ((C.b_2) first).a.p((C.i) second);
                        return Unit.INSTANCE;
                    }
                case 7:
                    {
                        v0.k_2 change = (v0.k_2) argument;
                        Ed.g_2 tracker = (Ed.g_2) first;
                        // Records change in tracker, then reads maximumVelocity for node through
                        // viewConfigurationLocal and uses it as the limit on both axes.
                        s2_2.a(tracker, change);
                        R0_2 viewConfigurationLocal = C0.n0_2.q;
                        C.i0_2 node = (C.i0_2) second;
                        float maximumVelocity = ((P0_2) B0.f_2.h(node, viewConfigurationLocal)).a();
                        long maximum = R2_2.a(maximumVelocity, maximumVelocity);
                        // A limit not above zero on either axis is reported through U2_2.g, with
                        // the value in the message.
                        if (!(V0.n_2.b(maximum) > 0.0F) || !(V0.n_2.c(maximum) > 0.0F)) {
                            U2_2.g("maximumVelocity should be a positive value. You specified=" + V0.n_2.f(maximum));
                            throw null;
                        }
                        float maximumX = V0.n_2.b(maximum);
                        N1.q_2 xTracker = (N1.q_2) tracker.K;
                        // The velocity on each axis is computed with that axis's limit. Both
                        // trackers are then cleared, with their e arrays passed to Pb.m.n with
                        // null, their counts d set to 0 and tracker.q zeroed, so the next sequence
                        // starts empty.
                        float velocityX = xTracker.b(maximumX);
                        float maximumY = V0.n_2.c(maximum);
                        N1.q_2 yTracker = (N1.q_2) tracker.L;
                        long velocity = R2_2.a(velocityX, yTracker.b(maximumY));
                        Pb.m.n(null, (w0.a_2[]) xTracker.e);
                        xTracker.d = 0;
                        Pb.m.n(null, (w0.a_2[]) yTracker.e);
                        yTracker.d = 0;
                        tracker.q = 0L;
                        yd.v_2 channel = node.c0;
                        // The result is sent only when the node has a channel c0; otherwise the
                        // computed velocity is dropped.
                        if (channel != null) {
                            int ignored = C.J_2.a;
                            // NaN components are sent as zero
                            long sanitized = R2_2.a(Float.isNaN(V0.n_2.b(velocity)) ? 0.0F : V0.n_2.b(velocity),
                                    !Float.isNaN(V0.n_2.c(velocity)) ? V0.n_2.c(velocity) : 0.0F);
                            channel.x(new C.u_2(sanitized));
                        }
                        return Unit.INSTANCE;
                    }
                case 8:
                    {
                        long delta = ((C.s_2) argument).a;
                        long axisDelta;
                        // A horizontal orientation takes the component that i0.c_2.a selects with
                        // 1, any other orientation the one selected with 2.
                        if (((C.q0_2) second).d == C.M_2.Horizontal) {
                            axisDelta = i0.c_2.a(delta, 1);
                        } else {
                            axisDelta = i0.c_2.a(delta, 2);
                        }
                        C.q0_2 scrollNode = ((C.n0_2) first).a;
                        // g is set to 1 before either path below, so both see it.
                        scrollNode.g = 1;
                        B.Z_2 overscroll = scrollNode.b;
                        // Overscroll handles the delta only when it is present and scrollNode.a
                        // reports u() or d(); otherwise the delta goes straight to C.q0_2.a.
                        if (overscroll != null && (scrollNode.a.u() || scrollNode.a.d())) {
                            overscroll.b(axisDelta, scrollNode.g, scrollNode.j);
                        } else {
                            C.q0_2.a(scrollNode, scrollNode.h, axisDelta, 1);
                        }
                        return Unit.INSTANCE;
                    }
                case 9:
                    {
                        ((Number) argument).longValue();
                        D0 accumulator = (D0) first;
                        // The accumulated e is read and zeroed before second is invoked, so each
                        // amount is delivered once and anything added during the call starts from
                        // 0. The long argument is only unboxed.
                        float pending = accumulator.e;
                        accumulator.e = 0.0F;
                        Float boxed = pending;
                        ((Function1) second).invoke(boxed);
                        return Unit.INSTANCE;
                    }
                case 10:
                    {
                        Q.G_2 scope = (Q.G_2) argument;
                        Context context = (Context) first;
                        Context applicationContext = context.getApplicationContext();
                        C0.T_2 callbacks = (C0.T_2) second;
                        // Registration goes to the application context of first, while the
                        // returned A.i0_2 keeps first itself with kind 2; case 11 does the same
                        // with C0.U_2 and kind 3.
                        applicationContext.registerComponentCallbacks(callbacks);
                        return new A.i0_2(context, 2, callbacks);
                    }
                case 11:
                    {
                        Q.G_2 scope = (Q.G_2) argument;
                        Context context = (Context) first;
                        Context applicationContext = context.getApplicationContext();
                        C0.U_2 callbacks = (C0.U_2) second;
                        applicationContext.registerComponentCallbacks(callbacks);
                        return new A.i0_2(context, 3, callbacks);
                    }
                case 12:
                    {
                        Throwable cause = (Throwable) argument;
                        C0.a0_2 dispatcher = (C0.a0_2) first;
                        Choreographer.FrameCallback callback = (Choreographer.FrameCallback) second;
                        // The callback leaves list P under the monitor of N.
                        synchronized (dispatcher.N) {
                            dispatcher.P.remove(callback);
                        }
                        return Unit.INSTANCE;
                    }
                case 13:
                    {
                        Throwable cause = (Throwable) argument;
                        ((Choreographer) ((C0.c0_2) first).K).removeFrameCallback((Choreographer.FrameCallback) second);
                        return Unit.INSTANCE;
                    }
                case 14:
                    {
                        C0.l owner = (C0.l) argument;
                        n1_2 composition = (n1_2) second;
                        // Does nothing once composition.L is set. Otherwise content is saved in N
                        // first. The first call stores the owner's lifecycle in M and registers
                        // composition with it through V0, and later calls apply the content again
                        // only when a1() is at least CREATED.
                        if (!composition.L) {
                            Da.c_2 lifecycle = owner.a.j();
                            bc.n_2 content = composition.N = (bc.n_2) first;
                            if (composition.M == null) {
                                composition.M = lifecycle;
                                lifecycle.V0(composition);
                            } else if (lifecycle.a1().compareTo(androidx.lifecycle.s_2.CREATED) >= 0) {
                                m1_2 composable = new m1_2(composition, content, 1);
                                Y.a_2 lambda = new Y.a_2(-2000640158, composable, true);
                                composition.K.e(lambda);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                case 17:
                    {
                        Q.G_2 scope = (Q.G_2) argument;
                        E.V_2 insetsHolder = (E.V_2) first;
                        int accessCount = insetsHolder.s;
                        View view = (View) second;
                        // Listeners are installed only while s is 0, and every call increments s,
                        // so later calls reuse the same listener. requestApplyInsets runs only if
                        // the view is already attached.
                        if (accessCount == 0) {
                            WeakHashMap registry = w1.T_2.a;
                            E.A_2 listener = insetsHolder.t;
                            w1.G_2.u(view, listener);
                            if (view.isAttachedToWindow()) {
                                view.requestApplyInsets();
                            }
                            view.addOnAttachStateChangeListener(listener);
                            w1.T_2.p(view, listener);
                        }
                        insetsHolder.s++;
                        return new A.i0_2(insetsHolder, 4, view);
                    }
                case 18:
                    {
                        Rc.f_2 accessorName = (Rc.f_2) argument;
                        Intrinsics.checkNotNullParameter(accessorName, "accessorName");
                        vc.o_2 accessor = (vc.M_2) first;
                        Collection collection;
                        // When accessorName equals the accessor's own name, the result is
                        // L5.D_2.d(accessor); otherwise the results of the scope's v and w lookups
                        // for that name are joined by Pb.q_2.S.
                        if (Intrinsics.areEqual(accessor.getName(), accessorName)) {
                            collection = (Collection) L5.D_2.d(accessor);
                        } else {
                            Fc.p_2 scope = (Fc.p_2) second;
                            collection = Pb.q_2.S(Fc.p_2.v(scope, accessorName), Fc.p_2.w(scope, accessorName));
                        }
                        return collection;
                    }
                case 19:
                    {
                        Rc.f_2 name = (Rc.f_2) argument;
                        Intrinsics.checkNotNullParameter(name, "name");
                        Fc.p_2 scope = (Fc.p_2) first;
                        // Three exclusive sources, tried in order: names in set r load a class
                        // through the class finder's loader, names in set s collect generated
                        // classes, and any other name is looked up in the field map t. Each path
                        // returns null when it finds nothing.
                        boolean contains = ((Set) scope.r.c()).contains(name);
                        V4.n_2 context = (V4.n_2) second;
                        sc.e_2 owner = scope.n;
                        if (contains) {
                            xc.b_2 classFinder = ((Ec.a_2) context.q).b;
                            Rc.b_2 ownerId = Yc.e_2.f(owner);
                            // An owner without an id throws here, before any class is loaded.
                            Intrinsics.checkNotNull(ownerId);
                            Rc.b_2 classId = ownerId.d(name);
                            classFinder.getClass();
                            Rc.c_2 packageName = classId.g();
                            Intrinsics.checkNotNullExpressionValue(packageName, "getPackageFqName(...)");
                            String relativeName = ud.m.q(classId.h().b(), '.', '$');
                            // When packageName.d() is true, only the relative name is used,
                            // without a leading dot.
                            String binaryName = !packageName.d() ? packageName.b() + "." + relativeName : relativeName;
                            Class found = S2_2.c((ClassLoader) classFinder.q, binaryName);
                            yc.n_2 javaClass;
                            if (found != null) {
                                javaClass = new yc.n_2(found);
                            } else {
                                javaClass = null;
                            }
                            if (javaClass != null) {
                                Fc.j_2 lazyClass = new Fc.j_2(context, owner, javaClass, null);
                                ((Ec.a_2) context.q).s.getClass();
                                result = lazyClass;
                            }
                        } else if (((Set) scope.s.c()).contains(name)) {
                            Qb.a_2 generated = new Qb.a_2();
                            ((Zc.a_2) ((Ec.a_2) context.q).x).c(context, owner, name, generated);
                            Pb.h_2 classes = L5.D_2.a(generated);
                            // No generated class returns null, one is returned, and two or more
                            // throw IllegalStateException listing them.
                            int count = classes.c();
                            if (count != 0) {
                                if (count != 1) {
                                    String message = ("Multiple classes with same name are generated: " + classes).toString();
                                    throw new IllegalStateException(message);
                                }
                                result = (sc.e_2) Pb.q_2.V(classes);
                            }
                        } else {
                            yc.t field = (yc.t) ((Map) scope.t.c()).get(name);
                            if (field != null) {
                                hd.o_2 storageManager = ((Ec.a_2) context.q).a;
                                Fc.o_2 initializer = new Fc.o_2(scope, 2);
                                hd.l lockBasedStorage = (hd.l) storageManager;
                                lockBasedStorage.getClass();
                                // The field's value is not computed here; it is wrapped as
                                // lazyValue around initializer through the storage manager.
                                hd.i lazyValue = new hd.i(lockBasedStorage, initializer);
                                Ec.a_2 components = (Ec.a_2) context.q;
                                hd.o_2 storage = components.a;
                                Ec.c_2 annotations = a2.f(context, field);
                                xc.g_2 sourceElement = components.j.a(field);
                                result = vc.s_2.k(storage, scope.n, name, lazyValue, annotations, sourceElement);
                            }
                        }
                        return result;
                    }
                case 20:
                    {
                        // Kind 20 looks a class up by package and request name. With a Java class
                        // in the request, it is loaded by that class's name and read through
                        // T2_2.a; otherwise finder.m searches by classId. A found binary class of
                        // kind CLASS is deserialized into a descriptor, while other kinds yield
                        // v_2 and null.
                        Fc.s_2 request = (Fc.s_2) argument;
                        Intrinsics.checkNotNullParameter(request, "request");
                        Fc.w_2 packageScope = (Fc.w_2) first;
                        Rc.c_2 packageName = packageScope.o.N;
                        Rc.f_2 requestName = request.a;
                        Rc.b_2 classId = new Rc.b_2(packageName, requestName);
                        V4.n_2 context = (V4.n_2) second;
                        V4.n_2 ownerContext = packageScope.b;
                        yc.n_2 javaClass = request.b;
                        J9.g_2 lookup;
                        if (javaClass != null) {
                            E5.e_2 finder = ((Ec.a_2) context.q).c;
                            Intrinsics.checkNotNullParameter(((Ec.a_2) ownerContext.q).d.c().c, "<this>");
                            Qc.f_2 metadataVersion = Qc.f_2.g;
                            finder.getClass();
                            Intrinsics.checkNotNullParameter(metadataVersion, "jvmMetadataVersion");
                            String className = javaClass.b().b();
                            Class loaded = S2_2.c((ClassLoader) finder.q, className);
                            if (loaded != null) {
                                xc.c_2 kotlinClass = T2_2.a(loaded);
                                if (kotlinClass != null) {
                                    lookup = new J9.g_2(kotlinClass);
                                } else {
                                    lookup = null;
                                }
                            } else {
                                lookup = null;
                            }
                        } else {
                            E5.e_2 finder = ((Ec.a_2) context.q).c;
                            Intrinsics.checkNotNullParameter(((Ec.a_2) ownerContext.q).d.c().c, "<this>");
                            lookup = finder.m(classId, Qc.f_2.g);
                        }
                        xc.c_2 binaryClass;
                        if (lookup != null) {
                            binaryClass = (xc.c_2) lookup.q;
                        } else {
                            binaryClass = null;
                        }
                        Rc.b_2 foundId;
                        if (binaryClass != null) {
                            foundId = yc.c_2.a(binaryClass.a);
                        } else {
                            foundId = null;
                        }
                        // Deserialization is tried only when no id was read, or when
                        // foundId.b.e().d() holds and foundId.c is false; any other found id
                        // returns null.
                        if (foundId == null || foundId.b.e().d() && !foundId.c) {
                            h2_2 lookupResult = Fc.u_2.a;
                            if (binaryClass != null) {
                                if ((Lc.a_2) binaryClass.b.c == Lc.a_2.CLASS) {
                                    Kc.h_2 deserialization = ((Ec.a_2) ownerContext.q).d;
                                    deserialization.getClass();
                                    ed.d_2 classData = deserialization.f(binaryClass);
                                    sc.e_2 descriptor;
                                    if (classData == null) {
                                        descriptor = null;
                                    } else {
                                        ed.i components = deserialization.c();
                                        Rc.b_2 binaryId = yc.c_2.a(binaryClass.a);
                                        descriptor = components.s.a(binaryId, classData);
                                    }
                                    if (descriptor != null) {
                                        lookupResult = new Fc.t(descriptor);
                                    }
                                } else {
                                    lookupResult = Fc.v_2.a;
                                }
                            }
                            if (lookupResult instanceof Fc.t) {
                                result = ((Fc.t) lookupResult).a;
                            } else if (!(lookupResult instanceof Fc.v_2)) {
                                if (!(lookupResult instanceof Fc.u_2)) {
                                    // Any lookup result other than the three known types throws
                                    // Cd.B_2.
                                    throw new Cd.B_2(10);
                                }
                                if (javaClass == null) {
                                    xc.b_2 classFinder = ((Ec.a_2) context.q).b;
                                    classFinder.getClass();
                                    Rc.c_2 classPackage = classId.g();
                                    Intrinsics.checkNotNullExpressionValue(classPackage, "getPackageFqName(...)");
                                    String relativeName = ud.m.q(classId.h().b(), '.', '$');
                                    String binaryName = !classPackage.d() ? classPackage.b() + "." + relativeName : relativeName;
                                    Class found = S2_2.c((ClassLoader) classFinder.q, binaryName);
                                    if (found != null) {
                                        javaClass = new yc.n_2(found);
                                    } else {
                                        javaClass = null;
                                    }
                                }
                                Ic.f_2[] kinds = Ic.f_2.$VALUES;
                                Rc.c_2 javaPackage;
                                if (javaClass != null) {
                                    javaPackage = javaClass.b();
                                } else {
                                    javaPackage = null;
                                }
                                // A Fc.j_2 is created only when the Java class's package is not
                                // one for which d() is true and its parent equals the owner
                                // package N; otherwise null is returned.
                                if (javaPackage != null && !javaPackage.d()) {
                                    Rc.c_2 parentPackage = javaPackage.e();
                                    vc.D_2 ownerPackage = packageScope.o;
                                    if (Intrinsics.areEqual(parentPackage, ownerPackage.N)) {
                                        Fc.j_2 lazyClass = new Fc.j_2(context, ownerPackage, javaClass, null);
                                        ((Ec.a_2) context.q).s.getClass();
                                        result = lazyClass;
                                    }
                                }
                            }
                        }
                        return result;
                    }
                case 21:
                    {
                        // Kind 21 returns the qualifier for an index. An entry in the override map
                        // wins, then the array second when the index is in range, and otherwise
                        // Jc.e_2.e. Example: with no override and an array of 3, index 2 gives the
                        // last element, while 3 or -1 give the default.
                        int intValue = ((Number) argument).intValue();
                        Jc.q_2 overrides = (Jc.q_2) first;
                        Jc.e_2 qualifier;
                        if (overrides != null) {
                            Map byIndex = overrides.a;
                            if (byIndex != null) {
                                // The map is looked up with the boxed Integer index, so its keys
                                // must be Integers.
                                qualifier = (Jc.e_2) byIndex.get(intValue);
                                if (qualifier != null) {
                                    return qualifier;
                                }
                            }
                        }
                        if (intValue >= 0) {
                            Jc.e_2[] qualifiers = (Jc.e_2[]) second;
                            Intrinsics.checkNotNullParameter(qualifiers, "<this>");
                            if (intValue <= qualifiers.length - 1) {
                                return qualifiers[intValue];
                            }
                        }
                        qualifier = Jc.e_2.e;
                        return qualifier;
                    }
                case 22:
                    return hasTypeUseNullability(argument);
                case 24:
                    return updateState(argument);
                case 25:
                    return completeFuture(argument);
                case 26:
                    return updateInsets(argument);
                case 27:
                    return resolveTypeface(argument);
                case 28:
                    return updateFontCache(argument);
                default:
                    {
                        // Every kind without its own case lands here. The awaiter is removed, and
                        // O is set to 0 when M becomes empty; both steps happen while the lock K
                        // is held once.
                        Throwable cause = (Throwable) argument;
                        Q.h_2 registry = (Q.h_2) first;
                        Object lock = registry.K;
                        Q.g_2 awaiter = (Q.g_2) second;
                        synchronized (lock) {
                            registry.M.remove(awaiter);
                            if (registry.M.isEmpty()) {
                                registry.O.set(0);
                            }
                        }
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // completeFuture declares Throwable, which invoke cannot declare, so every throwable
            // is rethrown as it is rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so nothing is checked or wrapped. The method never
        // returns normally; its RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
