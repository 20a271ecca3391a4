/*
 * One adapter type serves many unrelated callback and builder interfaces. Each instance wraps one
 * target object and a kind code, and each method casts the target to the type it serves and
 * forwards to it. The groups are: menu and panel callbacks for an ActionMenuView; lock-guarded
 * state changes on one connection object; a one-way parcel call to a remote service; a
 * trace-to-proto converter; a pairing of input changes with the previous state per id; and a
 * ContentInfo builder wrapper. A static path-data parser also lives here and keeps its number
 * buffer in the parser's target. The constructors choose kind and target, so a caller must use the
 * constructor that matches the methods it will call.
 */
package app.bridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.internal.ads.xb_2;
import com.google.firebase.perf.metrics.Trace;

import app.di.component.MeasurementCursor;
import app.filter3.FilterForm;
import app.intelligence.ReportData;
import app.media.StatisticsRepository;
import app.report.ReportState;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import q.S0_2;

/**
 * kind selects branches in G, z and apply, and in the int constructor it also chooses which target
 * is created. Each method casts target to the one type it needs. Calling a method on an instance
 * built around a different target therefore throws ClassCastException at that cast.
 */
public class AlarmIdAllocator implements p.i, sc.s_2, le.k_2, rb.c_2, G2.a_2, D9.h_2, Kc.q_2, q.m, t5.w_2, r5.O_2, rb.d_2, rb.e_2, r5.r_2, w1.d_2 {

    @Override
    public sc.t b_3() {
        return (kd.c_2) this.target;
    }


    @Override
    public void y(int hour, int minute) {
        // Only the end calendar changes. Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE, so the
        // day and the seconds already in endCalendar stay as they were. For example, a picked
        // 14:30 turns a calendar at 09:15:20 into 14:30:20 on the same day, and those millis are
        // then shown in endDateView.
        FilterForm filterForm = (FilterForm) this.target;
        filterForm.endCalendar.set(11, hour);
        Calendar calendar = filterForm.endCalendar;
        calendar.set(12, minute);
        filterForm.setTimeValue(filterForm.endDateView, calendar.getTimeInMillis());
    }

    @Override
    public H2.b_2 p() {
        // Each call wraps the sign-in activity, together with the set read from q5.k_2.q, in a new
        // n5.e_2.
        SignInHubActivity signInHubActivity = (SignInHubActivity) this.target;
        Set set = q5.k_2.q;
        synchronized (set) {
        }
        return new n5.e_2(signInHubActivity, set);
    }

    @Override
    public void i(Object obj) {
        ((rb.a_2) this.target).run();
    }

    @Override
    public void v(Object obj) {
        // Passes the result code and data the activity holds at this moment back to its caller,
        // then closes the activity.
        SignInHubActivity signInHubActivity = (SignInHubActivity) this.target;
        signInHubActivity.setResult(signInHubActivity.l0, signInHubActivity.m0);
        signInHubActivity.finish();
    }

    @Override
    public Kc.o_2 h(Rc.b_2 id, xc.a_2 element) {
        // Only a match with Bc.x_2.b sets the target's flag; any other id leaves it unchanged. The
        // method always returns null.
        if (id.equals(Bc.x_2.b)) {
            ((cc.t) this.target).q = true;
        }
        return null;
    }

    public Ya.g_2 getTask() {
        Ab.SyncHolder syncHolder = (Ab.SyncHolder) this.target;
        x3.f_2 store = (x3.f_2) syncHolder.N;
        x3.c_2 entry;
        // The j(true) call and the lookup both run under the store's monitor. No other code
        // locking the same store can change it between the two. An absent entry gives null instead
        // of a wrapper.
        synchronized (store) {
            syncHolder.j(true);
            entry = store.d(((x3.b_2) syncHolder.L).a);
        }
        return entry != null ? new Ya.g_2(entry, 1) : null;
    }

    public void removeActivity(Activity activity) {
        xb_2 xb_2Var = (xb_2) this.target;
        ArrayList activities = (ArrayList) xb_2Var.e;
        // Removes only the first reference whose referent is this exact activity, compared by
        // identity, not equals. Breaking right after remove stops the iterator from advancing over
        // the changed ArrayList, which would throw ConcurrentModificationException.
        Iterator it = activities.iterator();
        while (it.hasNext()) {
            Reference reference = (WeakReference) it.next();
            if (reference.get() == activity) {
                activities.remove(reference);
                break;
            }
        }
        // The frame-metrics listener is removed from the window even when no reference matched.
        activity.getWindow().removeOnFrameMetricsAvailableListener((FrameMetricsListener) xb_2Var.c);
    }

    @Override
    public void m(p5.b_2 result) {
        r5.s_2 s_2Var = (r5.s_2) this.target;
        // m, e and A change this target's fields T and U only while holding its lock V, so these
        // three callbacks never interleave. unlock sits in finally, so an exception from the
        // static helper does not leave the lock held.
        s_2Var.V.lock();
        try {
            s_2Var.T = result;
            r5.s_2.m(s_2Var);
        } finally {
            s_2Var.V.unlock();
        }
    }

    @Override
    public boolean G(p.k_2 menu, MenuItem menuItem) {
        // kind 3 never handles a menu item. Every other kind treats target as an ActionMenuView
        // and walks its listener chain.
        switch (this.kind) {
            case 3:
                return false;
            default:
                q.m listener = ((ActionMenuView) this.target).m0;
                boolean handled = false;
                if (listener != null) {
                    // The listener is cast to this class and its target to Toolbar. The chain
                    // therefore works only when the view's listener is an instance of this class
                    // built around that toolbar.
                    Toolbar toolbar = (Toolbar) ((AlarmIdAllocator) listener).target;
                    // Each entry in the toolbar's CopyOnWriteArrayList is asked in order, and the
                    // first that returns true stops the search. The copy-on-write iterator walks a
                    // snapshot, so entries added or removed meanwhile do not disturb it.
                    Iterator it = ((CopyOnWriteArrayList) toolbar.s0.q).iterator();
                    boolean providerHandled;
                    while (true) {
                        if (!it.hasNext()) {
                            providerHandled = false;
                            break;
                        }
                        if (((S1.K) it.next()).a.p(menuItem)) {
                            providerHandled = true;
                            break;
                        }
                    }
                    boolean selected;
                    if (providerHandled) {
                        selected = true;
                    } else {
                        // The toolbar's item-click listener is asked only when no entry handled
                        // the item. A null listener counts as not handled.
                        S0_2 itemClickListener = toolbar.u0;
                        selected = itemClickListener != null ? ((k.F_2) itemClickListener).a.b.onMenuItemSelected(0, menuItem) : false;
                    }
                    if (selected) {
                        handled = true;
                    }
                    // The result is true if either step handled the item. It is false when the
                    // ActionMenuView has no listener at all.
                    return handled;
                }
                return handled;
        }
    }

    @Override
    public void e(Bundle bundle) {
        r5.s_2 s_2Var = (r5.s_2) this.target;
        s_2Var.V.lock();
        try {
            // Unlike m, which stores the result it is given, this stores the fixed value p5.b_2.N
            // before calling the same helper.
            s_2Var.T = p5.b_2.N;
            r5.s_2.m(s_2Var);
        } finally {
            s_2Var.V.unlock();
        }
    }

    @Override
    public void z(p.k_2 menu) {
        // As in G, kind 3 has its own branch. It expects a k.G_2 target, while every other kind
        // expects an ActionMenuView.
        switch (this.kind) {
            case 3:
                k.G_2 g_2 = (k.G_2) this.target;
                boolean menuShown = g_2.a.a.p();
                Window.Callback callback = g_2.b;
                // When g_2.a.a.p() returns true the panel is closed. Otherwise it is opened only
                // if onPreparePanel accepts the menu, and nothing happens if it refuses. The
                // prepare call passes feature id 0, while the close and open calls pass 108.
                if (menuShown) {
                    callback.onPanelClosed(108, menu);
                    break;
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu);
                    break;
                }
                break;
            default:
                // Other kinds pass the event on to the view's h0 callback, if one is set. That
                // callback is typed as p.i, the interface this class implements.
                p.i menuCallback = ((ActionMenuView) this.target).h0;
                if (menuCallback != null) {
                    menuCallback.z(menu);
                    break;
                }
                break;
        }
    }

    @Override
    public void j(Object obj, Object obj2) throws RemoteException {
        t5.f_2 client = (v5.c_2) obj;
        Z5.k_2 completionSource = (Z5.k_2) obj2;
        F5.a_2 service = (v5.a_2) client.x();
        Parcel parcelObtain = Parcel.obtain();
        // The call is written in this order: the service's interface token, then a presence
        // marker. The marker is 0 for a null target, or 1 followed by the target's own parcel
        // form. The receiving side must read the same layout.
        parcelObtain.writeInterfaceToken(service.L);
        int ignored = G5.a_2.a;
        t5.s_2 s_2Var = (t5.s_2) this.target;
        if (s_2Var == null) {
            parcelObtain.writeInt(0);
        } else {
            parcelObtain.writeInt(1);
            s_2Var.writeToParcel(parcelObtain, 0);
        }
        try {
            // Sent with code 1, flags 1 and no reply parcel, so no answer is read back. The parcel
            // is recycled in finally whether transact returns or throws.
            service.K.transact(1, parcelObtain, null, 1);
        } finally {
            parcelObtain.recycle();
        }
        // The completion source is given null only after transact returns. A RemoteException skips
        // this step and propagates to the caller.
        completionSource.b(null);
    }

    @Override
    public void A(int cause, boolean flag) {
        r5.s_2 s_2Var = (r5.s_2) this.target;
        s_2Var.V.lock();
        try {
            if (s_2Var.U) {
                s_2Var.U = false;
                r5.s_2.l(s_2Var, cause, flag);
            } else {
                s_2Var.U = true;
                s_2Var.M.S(cause);
            }
        } finally {
            s_2Var.V.unlock();
        }
    }

    public AlarmIdAllocator(WorkDatabase workDatabase) {
        // kind 17 marks a WorkDatabase target. The name check runs before the field is set.
        this.kind = 17;
        cc.Intrinsics.f(workDatabase, "workDatabase");
        this.target = workDatabase;
    }

    // Parses SVG path data into path nodes, using the parser's float array as scratch space
    public static ArrayList parsePath(AlarmIdAllocator parser, String pathData) {
        // Returns one node per complete group of numbers after each command letter. parser.target
        // must be a float array with at least one slot, because the first number is written to
        // index 0 before any growth.
        ArrayList nodes = new ArrayList<>();
        int end = pathData.length();
        int index;
        // The two loops trim both ends with the same test against 32. If they meet, the outer loop
        // never runs and an empty list is returned.
        for (index = 0; index < end && cc.Intrinsics.h(pathData.charAt(index), 32) <= 0; index++) {}
        for (; end > index && cc.Intrinsics.h(pathData.charAt(end - 1), 32) <= 0; end--) {}
        int count = 0;
        while (index < end) {
            while (true) {
                int next = index + 1;
                char command = pathData.charAt(index);
                // OR-ing with 0x20 folds 'A'..'Z' onto 'a'..'z', so one range test covers both
                // cases. Characters outside 'a'..'z' are skipped until a command letter or the end
                // of the text. 'e' and 'E' are skipped too, because they begin exponents.
                int lower = command | 0x20;
                if ((lower - 122) * (lower - 97) > 0 || lower == 101) {
                    if (next < end) {
                        index = next;
                        continue;
                    }
                    // If the text ends before a letter, command stays '\0'. No node is added, and
                    // index moves to the end.
                    command = '\0';
                }
                if (command != '\0') {
                    // z and Z take no numbers, so no values are read and count keeps its old
                    // value, which the z branch ignores.
                    if ((command | 0x20) != 122) {
                        // count restarts at 0 for each command, so values left in the buffer by an
                        // earlier command are overwritten, not appended to.
                        count = 0;
                        while (true) {
                            if (next < end && cc.Intrinsics.h(pathData.charAt(next), 32) <= 0) {
                                next++;
                                continue;
                            }
                            // High 32 bits: end position of the number, low 32 bits: float bits (NaN when none)
                            long packed;
                            int valueIndex;
                            // Every exit from this block sets both packed and valueIndex. A NaN
                            // payload means no number started at next, and that ends the number
                            // list for this command.
                            parse: {
                                long position;
                                int bits;
                                if (next != end) {
                                    char ch = pathData.charAt(next);
                                    int negative;
                                    // Only '-' is taken as a sign here. A '-' at the end of the
                                    // text, or one followed by anything other than a digit or '.',
                                    // gives NaN at the position after it.
                                    if (ch == '-') {
                                        negative = 1;
                                    } else {
                                        negative = 0;
                                    }
                                    int start;
                                    if (negative != 0) {
                                        start = next + 1;
                                        if (start == end) {
                                            position = (long) start << 32;
                                            bits = Float.floatToRawIntBits(Float.NaN);
                                            packed = position | bits & 0xffffffffL;
                                            valueIndex = count;
                                            break parse;
                                        }
                                        ch = pathData.charAt(start);
                                        // Casting ch - 48 to char turns characters below '0' into
                                        // large values. One comparison with 10 ('\n') then rejects
                                        // everything except '0'..'9', and the same test recurs
                                        // below.
                                        if ((char) (ch - 48) >= '\n' && ch != '.') {
                                            position = (long) start << 32;
                                            bits = Float.floatToRawIntBits(Float.NaN);
                                            packed = position | bits & 0xffffffffL;
                                            valueIndex = count;
                                            break parse;
                                        }
                                    } else {
                                        start = next;
                                    }
                                    int length = pathData.length();
                                    long signBits = 0L;
                                    int intEnd = start;
                                    long significand = 0L;
                                    // Integer digits accumulate in significand. For "12.5" it
                                    // holds 12 when this loop stops at '.'.
                                    while (intEnd != end) {
                                        int digit = ch - 48;
                                        if ((char) digit >= '\n') {
                                            break;
                                        }
                                        significand = significand * 10L + digit;
                                        if (++intEnd < length) {
                                            ch = pathData.charAt(intEnd);
                                            continue;
                                        }
                                        ch = '\0';
                                    }
                                    int digitCount = intEnd - start;
                                    int fracEnd;
                                    int exponent;
                                    int fracStart;
                                    if (intEnd != end && ch == '.') {
                                        fracStart = intEnd + 1;
                                        fracEnd = fracStart;
                                        // Reads four fraction digits at a time while possible
                                        while (true) {
                                            // The four-at-a-time step needs at least four
                                            // characters before end. With fewer left, or when the
                                            // chunk fails the digit test and fourDigits is
                                            // negative, the single-digit loop below finishes the
                                            // fraction. Each accepted chunk multiplies significand
                                            // by 10000 before adding the chunk.
                                            if (end - fracEnd < 4) {
                                                valueIndex = count;
                                                break;
                                            }
                                            char first = pathData.charAt(fracEnd);
                                            valueIndex = count;
                                            long chunk = first | (long) pathData.charAt(fracEnd + 1) << 16
                                                    | (long) pathData.charAt(fracEnd + 2) << 32 | (long) pathData.charAt(fracEnd + 3) << 48;
                                            long chunkDigits = chunk - 13511005043687472L;
                                            int fourDigits;
                                            if (((chunk + 19703549022044230L | chunkDigits) & ~0x7f007f007f007fL) != 0L) {
                                                fourDigits = -1;
                                            } else {
                                                fourDigits = (int) (chunkDigits * 281475406208040961L >>> 48);
                                            }
                                            if (fourDigits < 0) {
                                                break;
                                            }
                                            significand = significand * 10000L + fourDigits;
                                            fracEnd += 4;
                                            count = valueIndex;
                                        }
                                        char fracChar = 0;
                                        int hasChar;
                                        // The next fraction character is fetched only if it lies
                                        // inside the string. hasChar records whether fracChar
                                        // holds a real character.
                                        if (fracEnd < length) {
                                            fracChar = pathData.charAt(fracEnd);
                                            hasChar = 1;
                                        } else {
                                            hasChar = 0;
                                        }
                                        while (true) {
                                            if (hasChar != 0) {
                                                if (fracEnd != end) {
                                                    int digit = fracChar - 48;
                                                    if ((char) digit < '\n') {
                                                        significand = significand * 10L + digit;
                                                        if (++fracEnd < length) {
                                                            fracChar = pathData.charAt(fracEnd);
                                                            hasChar = 1;
                                                            continue;
                                                        }
                                                        hasChar = 0;
                                                        continue;
                                                    }
                                                }
                                                // exponent becomes minus the number of fraction
                                                // digits, and digitCount grows by the same amount.
                                                // For "12.5", significand is 125, exponent is -1 and
                                                // digitCount is 3.
                                                exponent = fracStart - fracEnd;
                                                digitCount -= exponent;
                                                ch = fracChar;
                                                break;
                                            }
                                            fracChar = '\0';
                                            hasChar = 1;
                                        }
                                    } else {
                                        // With no '.', the number has no fraction: exponent starts
                                        // at 0 and both fraction bounds sit at intEnd.
                                        valueIndex = count;
                                        fracStart = intEnd;
                                        fracEnd = fracStart;
                                        exponent = 0;
                                    }
                                    // A number with no digits on either side of '.', such as "."
                                    // or "-.", gives NaN positioned at fracEnd.
                                    if (digitCount == 0) {
                                        packed = (long) fracEnd << 32 | Float.floatToRawIntBits(Float.NaN) & 0xffffffffL;
                                    } else {
                                        int numberEnd;
                                        int exponentValue;
                                        // An 'e' or 'E' right after the digits starts a signed
                                        // decimal exponent. numberEnd then points past the
                                        // exponent digits, so the exponent counts as part of the
                                        // number's text.
                                        if ((ch | 0x20) == 101) {
                                            numberEnd = fracEnd + 1;
                                            char expSign;
                                            if (numberEnd < length) {
                                                expSign = pathData.charAt(numberEnd);
                                            } else {
                                                expSign = '\0';
                                            }
                                            int negativeExponent;
                                            if (expSign == '-') {
                                                negativeExponent = 1;
                                            } else {
                                                negativeExponent = 0;
                                            }
                                            if (negativeExponent != 0 || expSign == '+') {
                                                numberEnd = fracEnd + 2;
                                            }
                                            int expChar = pathData.charAt(numberEnd);
                                            exponentValue = 0;
                                            while (numberEnd != end) {
                                                expChar -= 48;
                                                if ((char) expChar >= '\n') {
                                                    break;
                                                }
                                                // Once exponentValue reaches 1024, further digits
                                                // are still consumed but no longer added, so the int
                                                // cannot overflow while a long exponent is scanned.
                                                if (exponentValue < 1024) {
                                                    exponentValue = exponentValue * 10 + expChar;
                                                }
                                                if (++numberEnd < length) {
                                                    expChar = pathData.charAt(numberEnd);
                                                } else {
                                                    expChar = 0;
                                                }
                                            }
                                            if (negativeExponent != 0) {
                                                exponentValue = -exponentValue;
                                            }
                                            // The written exponent is added to the fraction
                                            // offset. For example, "1.25e2" gives significand 125
                                            // and exponent -2 + 2 = 0.
                                            exponent += exponentValue;
                                        } else {
                                            numberEnd = fracEnd;
                                            exponentValue = 0;
                                        }
                                        int truncated;
                                        // More than 19 digits may not fit a long. Leading zeros
                                        // are first taken off the count, with the '.' among them
                                        // passed over. A text like "0.000…" with few significant
                                        // digits therefore still counts as short.
                                        if (digitCount > 19) {
                                            char zeroChar = pathData.charAt(start);
                                            int zeroIndex = start;
                                            while (numberEnd != end && (zeroChar == '0' || zeroChar == '.')) {
                                                if (zeroChar == '0') {
                                                    digitCount--;
                                                }
                                                if (++zeroIndex < length) {
                                                    zeroChar = pathData.charAt(zeroIndex);
                                                    continue;
                                                }
                                                zeroChar = '\0';
                                            }
                                            if (digitCount > 19) {
                                                // Too many digits: keep only the leading ones that fit
                                                char digitChar = pathData.charAt(start);
                                                significand = 0L;
                                                // Otherwise the digits are re-read from the start
                                                // until significand reaches 10^18, first from the
                                                // integer part and then, if that runs out, from the
                                                // fraction. truncated then keeps the value off the
                                                // exact path below.
                                                while (start != intEnd && Long.compareUnsigned(significand, 1000000000000000000L) < 0) {
                                                    significand = significand * 10L + (digitChar - 48);
                                                    digitChar = ++start < length ? pathData.charAt(start) : '\0';
                                                }
                                                // If the integer digits alone reach 10^18, exponent
                                                // is the count of integer digits left unread plus
                                                // the written exponent. Otherwise it is minus the
                                                // fraction digits read plus the written exponent.
                                                if (Long.compareUnsigned(significand, 1000000000000000000L) >= 0) {
                                                    exponent = intEnd - start + exponentValue;
                                                } else {
                                                    char fracDigit = pathData.charAt(fracStart);
                                                    int fracIndex = fracStart;
                                                    while (fracIndex != fracEnd
                                                            && Long.compareUnsigned(significand, 1000000000000000000L) < 0) {
                                                        significand = significand * 10L + (fracDigit - 48);
                                                        fracDigit = ++fracIndex < length ? pathData.charAt(fracIndex) : '\0';
                                                    }
                                                    exponent = fracStart - fracIndex + exponentValue;
                                                }
                                                truncated = 1;
                                            } else {
                                                truncated = 0;
                                            }
                                        } else {
                                            truncated = 0;
                                        }
                                        long shiftedPosition;
                                        int valueBits;
                                        // Exact path: it needs an exponent from -10 to 10, no
                                        // truncation and a significand of at most 2^24 (16777216).
                                        // Under those conditions the significand converts to float
                                        // exactly, and one multiply or divide by the table entry
                                        // at the absolute exponent gives the value. "12.5" takes
                                        // this path as 125 divided by entry 1.
                                        if (-10 <= exponent && exponent < 11 && truncated == 0
                                                && Long.compareUnsigned(significand, 16777216L) <= 0) {
                                            float value = significand;
                                            float[] powersOfTen = p0.a_2.a;
                                            float scaled;
                                            if (exponent < 0) {
                                                scaled = value / powersOfTen[-exponent];
                                            } else {
                                                scaled = value * powersOfTen[exponent];
                                            }
                                            // The sign is applied last, so "-0" parses to -0.0F
                                            // here.
                                            if (negative != 0) {
                                                scaled = -scaled;
                                            }
                                            shiftedPosition = (long) numberEnd << 32;
                                            valueBits = Float.floatToRawIntBits(scaled);
                                            packed = shiftedPosition | valueBits & 0xffffffffL;
                                        } else if (significand != 0L) {
                                            if (-126 <= exponent && exponent < 128) {
                                                // The table is indexed with an offset of 325, so
                                                // exponent -126 reads entry 199 and exponent 127
                                                // reads entry 452.
                                                long factor = p0.a_2.b[exponent + 325];
                                                // Shifting left by the leading-zero count moves the
                                                // significand's top bit to bit 63. The shift amount
                                                // is kept, because the binary exponent is rebuilt
                                                // from it.
                                                int leadingZeros = Long.numberOfLeadingZeros(significand);
                                                long normalized = significand << leadingZeros;
                                                long lowBits = normalized & 0xffffffffL;
                                                long highBits = normalized >>> 32;
                                                long factorLow = factor & 0xffffffffL;
                                                long factorHigh = factor >>> 32;
                                                // Working from 32-bit halves, this computes the high
                                                // 64 bits of the 128-bit product of the normalized
                                                // significand and the table factor, carrying the
                                                // middle terms' overflow into the result.
                                                long cross = factorHigh * lowBits;
                                                long product = highBits * factorHigh
                                                        + (highBits * factorLow + (lowBits * factorLow >>> 32) + (cross & 0xffffffffL) >>> 32)
                                                        + (cross >>> 32);
                                                // The mantissa is shifted by 10 when the product's
                                                // top bit is set and by 9 otherwise, so it keeps 54
                                                // bits either way. Adding one and halving then
                                                // rounds it to the 53 bits a double holds.
                                                int upperBit = (int) (product >>> 63);
                                                long mantissa = product >>> upperBit + 9;
                                                int shift = leadingZeros + (upperBit ^ 1);
                                                long lowerBits = product & 0x1ffL;
                                                // The nine bits dropped may be all ones, or all
                                                // zeros while the mantissa ends in binary 01. In
                                                // either case the truncated product is too close to
                                                // a rounding boundary to decide, so the text is
                                                // parsed with Float.parseFloat instead.
                                                if (lowerBits != 511L && (lowerBits != 0L || (3L & mantissa) != 1L)) {
                                                    long rounded = mantissa + 1L >>> 1;
                                                    // Rounding up to 2^53 (9007199254740992) overflows
                                                    // by one bit. The value is then reset to 2^52
                                                    // (4503599627370496), and the exponent is adjusted
                                                    // through shift.
                                                    if (rounded >= 9007199254740992L) {
                                                        shift--;
                                                        rounded = 4503599627370496L;
                                                    }
                                                    long fraction = ~0x10000000000000L & rounded;
                                                    long biasedExponent = (exponent * 217706L >> 16) + 1024 + 63 - shift;
                                                    long resultPosition;
                                                    long resultBits;
                                                    // A biased exponent from 1 to 2046 is the normal
                                                    // range of an IEEE 754 double. Only then are the
                                                    // bits assembled directly, with the sign bit added
                                                    // for a leading '-', and the double narrowed to
                                                    // float. Outside that range the text goes to
                                                    // Float.parseFloat.
                                                    if (biasedExponent >= 1L && biasedExponent <= 2046L) {
                                                        long doubleBits = fraction | biasedExponent << 52;
                                                        if (negative != 0) {
                                                            signBits = Long.MIN_VALUE;
                                                        }
                                                        float value = (float) Double.longBitsToDouble(doubleBits | signBits);
                                                        resultPosition = (long) numberEnd << 32;
                                                        resultBits = Float.floatToRawIntBits(value);
                                                    } else {
                                                        // substring starts at next, before any '-', so the
                                                        // sign is part of the text Float.parseFloat
                                                        // receives. numberEnd still becomes the position
                                                        // after the number.
                                                        String number = pathData.substring(next, numberEnd);
                                                        cc.Intrinsics.e(number,
                                                                "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                                        float parsed = Float.parseFloat(number);
                                                        resultPosition = (long) numberEnd << 32;
                                                        resultBits = Float.floatToRawIntBits(parsed);
                                                    }
                                                    packed = resultPosition | resultBits & 0xffffffffL;
                                                } else {
                                                    String number = pathData.substring(next, numberEnd);
                                                    cc.Intrinsics.e(number,
                                                            "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                                    packed = (long) numberEnd << 32
                                                            | Float.floatToRawIntBits(Float.parseFloat(number))
                                                            & 0xffffffffL;
                                                }
                                            } else {
                                                String number = pathData.substring(next, numberEnd);
                                                cc.Intrinsics.e(number, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                                packed = (long) numberEnd << 32
                                                        | Float.floatToRawIntBits(Float.parseFloat(number)) & 0xffffffffL;
                                            }
                                        } else {
                                            // A zero significand whose exponent keeps it off the
                                            // exact path, as in "0e50", gives 0.0F or -0.0F
                                            // according to the sign.
                                            shiftedPosition = (long) numberEnd << 32;
                                            valueBits = Float.floatToRawIntBits(negative != 0 ? -0.0F : 0.0F);
                                            packed = shiftedPosition | valueBits & 0xffffffffL;
                                        }
                                    }
                                } else {
                                    // next equal to end means the text ended where a number was
                                    // expected, which gives NaN at end.
                                    position = (long) next << 32;
                                    bits = Float.floatToRawIntBits(Float.NaN);
                                    packed = position | bits & 0xffffffffL;
                                    valueIndex = count;
                                }
                            }
                            // The high half of packed becomes the new read position and the low
                            // half becomes the float. A NaN value leaves count at valueIndex, so
                            // nothing is stored.
                            next = (int) (packed >>> 32);
                            float parsedValue = Float.intBitsToFloat((int) (packed & 0xffffffffL));
                            if (!Float.isNaN(parsedValue)) {
                                float[] values = (float[]) parser.target;
                                count = valueIndex + 1;
                                values[valueIndex] = parsedValue;
                                // The buffer doubles as soon as it is full, so a free slot always
                                // waits for the next write. Storing the second value into a 2-slot
                                // array replaces it with a 4-slot one. The new array goes back
                                // into parser.target, so later calls reuse it.
                                if (count >= values.length) {
                                    System.arraycopy(values, 0, parser.target = new float[count * 2], 0, values.length);
                                }
                            } else {
                                count = valueIndex;
                            }
                            // Commas after a number are skipped. The list ends at the end of the
                            // text, or at the first position where no number could be read.
                            for (; next < end && pathData.charAt(next) == ','; next++) {}
                            if (next >= end || Float.isNaN(parsedValue)) {
                                break;
                            }
                        }
                    }
                    index = next;
                    // values is re-read from parser.target because the array may have been
                    // replaced while growing. index now points past the last number, where the
                    // outer loop looks for the next command letter.
                    float[] values = (float[]) parser.target;
                    // Each command takes numbers in fixed-size groups: 2 for m, l and t; 1 for h
                    // and v; 6 for c; 4 for s and q; 7 for a; the same counts apply to the
                    // upper-case forms. A trailing partial group is dropped, so 'c' with five
                    // numbers adds no node.
                    if (command == 'z' || command == 'Z') {
                        nodes.add(p0.j_2.c);
                    } else {
                        int offset = 2;
                        // For m, the first pair becomes a p0.v_2 node and each later pair a
                        // p0.u_2, the type l uses. M does the same with p0.n_2 and p0.m, the type
                        // L uses. "M10 20 30 40" thus yields p0.n_2(10, 20) and p0.m(30, 40).
                        if (command == 'm') {
                            int last = count - 2;
                            if (last >= 0) {
                                nodes.add(new p0.v_2(values[0], values[1]));
                                for (; offset <= last; offset += 2) {
                                    nodes.add(new p0.u_2(values[offset], values[offset + 1]));
                                }
                            }
                        } else if (command == 'M') {
                            int last = count - 2;
                            if (last >= 0) {
                                nodes.add(new p0.n_2(values[0], values[1]));
                                for (; offset <= last; offset += 2) {
                                    nodes.add(new p0.m(values[offset], values[offset + 1]));
                                }
                            }
                        } else if (command == 'l') {
                            int last = count - 2;
                            for (int i = 0; i <= last; i += 2) {
                                nodes.add(new p0.u_2(values[i], values[i + 1]));
                            }
                        } else if (command == 'L') {
                            int last = count - 2;
                            for (int i = 0; i <= last; i += 2) {
                                nodes.add(new p0.m(values[i], values[i + 1]));
                            }
                        } else if (command == 'h') {
                            int last = count - 1;
                            for (int i = 0; i <= last; i++) {
                                nodes.add(new p0.t(values[i]));
                            }
                        } else if (command == 'H') {
                            int last = count - 1;
                            for (int i = 0; i <= last; i++) {
                                nodes.add(new p0.l(values[i]));
                            }
                        } else if (command == 'v') {
                            int last = count - 1;
                            for (int i = 0; i <= last; i++) {
                                nodes.add(new p0.z_2(values[i]));
                            }
                        } else if (command == 'V') {
                            int last = count - 1;
                            for (int i = 0; i <= last; i++) {
                                nodes.add(new p0.A_2(values[i]));
                            }
                        } else if (command == 'c') {
                            int last = count - 6;
                            for (int i = 0; i <= last; i += 6) {
                                nodes.add(new p0.s_2(values[i], values[i + 1], values[i + 2], values[i + 3], values[i + 4], values[i + 5]));
                            }
                        } else if (command == 'C') {
                            int last = count - 6;
                            for (int i = 0; i <= last; i += 6) {
                                nodes.add(new p0.k_2(values[i], values[i + 1], values[i + 2], values[i + 3], values[i + 4], values[i + 5]));
                            }
                        } else if (command == 's') {
                            int last = count - 4;
                            for (int i = 0; i <= last; i += 4) {
                                nodes.add(new p0.x_2(values[i], values[i + 1], values[i + 2], values[i + 3]));
                            }
                        } else if (command == 'S') {
                            int last = count - 4;
                            for (int i = 0; i <= last; i += 4) {
                                nodes.add(new p0.p_2(values[i], values[i + 1], values[i + 2], values[i + 3]));
                            }
                        } else if (command == 'q') {
                            int last = count - 4;
                            for (int i = 0; i <= last; i += 4) {
                                nodes.add(new p0.w_2(values[i], values[i + 1], values[i + 2], values[i + 3]));
                            }
                        } else if (command == 'Q') {
                            int last = count - 4;
                            for (int i = 0; i <= last; i += 4) {
                                nodes.add(new p0.o_2(values[i], values[i + 1], values[i + 2], values[i + 3]));
                            }
                        } else if (command == 't') {
                            int last = count - 2;
                            for (int i = 0; i <= last; i += 2) {
                                nodes.add(new p0.y_2(values[i], values[i + 1]));
                            }
                        } else if (command == 'T') {
                            int last = count - 2;
                            for (int i = 0; i <= last; i += 2) {
                                nodes.add(new p0.q_2(values[i], values[i + 1]));
                            }
                        } else if (command == 'a') {
                            int last = count - 7;
                            for (int i = 0; i <= last; i += 7) {
                                p0.r_2 arc;
                                // The fourth and fifth values of each arc group become booleans.
                                // Any value that Float.compare does not rank equal to 0.0F is
                                // true, and that includes -0.0F.
                                arc = new p0.r_2(values[i], values[i + 1], values[i + 2], Float.compare(values[i + 3], 0.0F) != 0,
                                        Float.compare(values[i + 4], 0.0F) != 0, values[i + 5], values[i + 6]);
                                nodes.add(arc);
                            }
                        } else {
                            // Any other letter, such as 'b' or 'x', reaches this check and throws
                            // IllegalArgumentException, so a single unknown letter aborts the
                            // whole parse.
                            if (command != 'A') {
                                throw new IllegalArgumentException("Unknown command for: " + command);
                            }
                            int last = count - 7;
                            for (int i = 0; i <= last; i += 7) {
                                p0.i arc;
                                arc = new p0.i(values[i], values[i + 1], values[i + 2], Float.compare(values[i + 3], 0.0F) != 0,
                                        Float.compare(values[i + 4], 0.0F) != 0, values[i + 5], values[i + 6]);
                                nodes.add(arc);
                            }
                        }
                    }
                } else {
                    index = next;
                }
                // After one command is handled, control returns to the outer loop, which stops
                // once index reaches end.
                break;
            }
        }
        return nodes;
    }

    @Override
    public w1.g_2 b() {
        return new w1.g_2(new mc.d_2(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public Object apply(Object obj) {
        // kind 23 checks only the array's length: five elements give TRUE whatever they hold, and
        // any other length throws. Every other kind sorts the given list in place with target as
        // the comparator and returns that same list, so the caller's list is changed.
        switch (this.kind) {
            case 23:
                Object[] objArr = (Object[]) obj;
                if (objArr.length != 5) {
                    throw new IllegalArgumentException("Array of size 5 expected but got " + objArr.length);
                }
                return Boolean.TRUE;
            default:
                List list = (List) obj;
                Collections.sort(list, (Comparator) this.target);
                return list;
        }
    }

    public AlarmIdAllocator(int kind) {
        this.kind = kind;
        // kind 2 and kind 25 get their own target types, and kind 12 leaves target as it is. Every
        // other kind gets a new xb_2.
        switch (kind) {
            case 2:
                this.target = new jb.a_2();
                break;
            case 12:
                break;
            case 25:
                this.target = new x.l(null);
                break;
            default:
                this.target = new xb_2();
                break;
        }
    }

    // Clears the stored state when the app was restored from a backup
    public AlarmIdAllocator(Context context) {
        this.kind = 14;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        // kind 14 keeps the shared preferences as target. They are stored first, so the instance
        // is usable even when the constructor returns early.
        this.target = sharedPreferences;
        File noBackupDir = k1.a_2.c(context);
        File file = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        // The marker file is checked and created only once. When it already exists the constructor
        // stops here, so the preferences are cleared at most on the call that creates the marker.
        // An absent marker while the preferences already hold entries is treated as a restore. The
        // entries are then wiped with commit(), which writes synchronously.
        if (file.exists()) {
            return;
        }
        try {
            // createNewFile returns false if the file appeared after the exists check, and then
            // nothing is cleared.
            if (!file.createNewFile()) {
                return;
            }
            boolean empty;
            synchronized (this) {
                empty = sharedPreferences.getAll().isEmpty();
            }
            if (!empty) {
                Log.i("FirebaseMessaging", "App restored, clearing state");
                synchronized (this) {
                    sharedPreferences.edit().clear().commit();
                }
            }
        } catch (IOException e) {
            // If creating the marker throws IOException, the preferences are left as they were.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                e.getMessage();
            }
        }
    }

    public AlarmIdAllocator(ClipData clip, int clipSource) {
        this.kind = 27;
        // kind 27 stores the builder made by w1.c_2.c from the clip and its source. C, I,
        // setExtras and b treat that builder as a ContentInfo.Builder.
        this.target = w1.c_2.c(clip, clipSource);
    }

    public D8.E_2 toProto() {
        // Copies the target trace into a D8.E_2 message. It copies the fields M and T.q, the value
        // of T.c(U), and each counter's q with its current K value. It also adds nested messages
        // for sub-traces, then the attributes and the sessions.
        D8.B_2 builder = D8.E_2.R();
        builder.p(((Trace) this.target).M);
        builder.n(((Trace) this.target).T.q);
        Trace trace = (Trace) this.target;
        builder.o(trace.T.c(trace.U));
        for (w8.d_2 counter : (Collection<w8.d_2>) ((Trace) this.target).N.values()) {
            builder.m(counter.q, counter.K.get());
        }
        ArrayList arrayList = ((Trace) this.target).Q;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Each sub-trace is converted by a new instance built around it, so the nesting
                // recurses until a trace has no sub-traces.
                builder.l(new AlarmIdAllocator(28, (Trace) it.next()).toProto());
            }
        }
        Map<String, String> attributes = ((Trace) this.target).getAttributes();
        builder.j();
        D8.E_2.C((D8.E_2) builder.K).putAll(attributes);
        Trace trace2 = (Trace) this.target;
        List list;
        // The session list is copied under its own monitor, with null entries dropped, so
        // concurrent changes do not disturb the iteration. The message receives sessions only when
        // z8.a_2.b returns non-null.
        synchronized (trace2.P) {
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = ((List) trace2.P).iterator();
            while (it2.hasNext()) {
                z8.a_2 session = (z8.a_2) it2.next();
                if (session != null) {
                    arrayList2.add(session);
                }
            }
            list = Collections.unmodifiableList(arrayList2);
        }
        D8.z_2[] sessions = z8.a_2.b(list);
        if (sessions != null) {
            List sessionList = Arrays.asList(sessions);
            builder.j();
            D8.E_2.E((D8.E_2) builder.K, sessionList);
        }
        return (D8.E_2) builder.h();
    }

    public StatisticsRepository produce(E5.e_2 event, v0.q_2 calculator) {
        // Pairs every change in the event with the state last stored for its id in target. The
        // pairs are returned together with the event.
        List changes = (List) event.q;
        int size = changes.size();
        x.l result = new x.l(size);
        int changeCount = changes.size();
        for (int i = 0; i < changeCount; i++) {
            v0.m change = (v0.m) changes.get(i);
            long changeId = change.a;
            x.l previousChanges = (x.l) this.target;
            v0.l previous = (v0.l) previousChanges.d(changeId);
            long previousTime;
            long previousPosition;
            boolean previousDown;
            // An id with no stored state is treated as new: its previous time and position are its
            // own b and d, and previous-down is false. Otherwise the stored position is converted
            // through the calculator's E before use.
            if (previous == null) {
                previousTime = change.b;
                previousPosition = change.d;
                previousDown = false;
            } else {
                previousPosition = ((C0.x_2) calculator).E(previous.b);
                previousTime = previous.a;
                previousDown = previous.c;
            }
            long changeK = change.k;
            ArrayList changeI = (ArrayList) change.i;
            long id = change.a;
            long changeB = change.b;
            long changeD = change.d;
            boolean changeE = change.e;
            float changeF = change.f;
            int changeG = change.g;
            long changeJ = change.j;
            result.g(id, new v0.k_2(id, changeB, changeD, changeE, changeF, previousTime, previousPosition, previousDown, changeG, changeI, changeJ, changeK));
            long key = change.a;
            boolean down = change.e;
            // Stored state is kept only while a change is down. A down change records its b, c and
            // down flag under its id, and an up change removes the id, so the next change with
            // that id starts fresh. Example: id 1 down, then id 1 up; the second change sees the
            // first one's stored state, and afterwards the entry is gone.
            if (down) {
                long time = change.b;
                long position = change.c;
                previousChanges.g(key, new v0.l(time, position, down));
            } else {
                previousChanges.h(key);
            }
        }
        return new StatisticsRepository(result, event);
    }

    /**
     * This and the other sc.s_2 methods down to x() return this without storing anything, so a
     * chain of them ends on the same instance. Some of them only run an argument check first.
     */
    @Override
    public sc.s_2 c(id.v_2 type) {
        cc.Intrinsics.f(type, "type");
        return this;
    }

    @Override
    public sc.s_2 w(Rc.f_2 name) {
        cc.Intrinsics.f(name, "name");
        return this;
    }

    @Override
    public sc.s_2 l(vc.w_2 w_2Var) {
        return this;
    }

    @Override
    public sc.s_2 u(sc.k_2 owner) {
        cc.Intrinsics.f(owner, "owner");
        return this;
    }

    @Override
    public sc.s_2 k(tc.h_2 additionalAnnotations) {
        cc.Intrinsics.f(additionalAnnotations, "additionalAnnotations");
        return this;
    }

    @Override
    public sc.s_2 D() {
        return this;
    }

    @Override
    public sc.s_2 E() {
        return this;
    }

    @Override
    public sc.s_2 s(int kind) {
        androidx.datastore.preferences.protobuf.X_2.k(kind, "kind");
        return this;
    }

    @Override
    public sc.s_2 f(List list) {
        return this;
    }

    @Override
    public void C(Uri uri) {
        w1.c_2.g((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public void I(int flags) {
        w1.c_2.f((ContentInfo.Builder) this.target, flags);
    }

    @Override
    public void setExtras(Bundle bundle) {
        w1.c_2.h((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public sc.s_2 H() {
        return this;
    }

    @Override
    public sc.s_2 B(Bc.o_2 visibility) {
        cc.Intrinsics.f(visibility, "visibility");
        return this;
    }

    @Override
    public sc.s_2 d() {
        return this;
    }

    @Override
    public sc.s_2 n() {
        return this;
    }

    @Override
    public sc.s_2 q(sc.x_2 x_2Var) {
        return this;
    }

    @Override
    public sc.s_2 r() {
        return this;
    }

    @Override
    public sc.s_2 x() {
        return this;
    }

    @Override
    public boolean a() {
        // Returns true only when the target's connection M exists and its h() returns true; a null
        // connection gives false.
        r5.Q_2 connection = ((r5.D_2) this.target).M;
        return connection != null && connection.h();
    }

    @Override
    public Object o(Object obj) {
        Od.J_2 value = (Od.J_2) obj;
        // The delegate's result is wrapped with Optional.ofNullable, so a null result becomes an
        // empty Optional, not null.
        return Optional.ofNullable(((le.k_2) this.target).o(value));
    }

    /**
     * g and t have empty bodies, so calling them has no effect.
     */
    @Override
    public void g() {
    }

    @Override
    public void t() {
    }
}
