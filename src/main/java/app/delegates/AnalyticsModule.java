/*
 * AnalyticsModule pairs an int type tag with two untyped slots, data and extra, whose contents
 * depend on which constructor filled them. Each method casts the slots to what its own constructor
 * stored, so a method works only on an instance built for it. acquireFileLock stores a channel and
 * its lock, which releaseLock later frees. The ViewPager constructor supplies a scratch Rect and
 * the pager for onApplyWindowInsets, and the Context constructor feeds hasAdsAccess.
 */
package app.delegates;

import app.base.CalmPresenterFactory;

import app.plot2.CalendarComparator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public class AnalyticsModule implements OnApplyWindowInsetsListener, CalendarComparator {
    /**
     * Fixed by each constructor; only the first and second constructors take it from the caller.
     */
    public final int type;
    public Object data;
    public Object extra;

    public AnalyticsModule(int i, Object obj, Object obj2, boolean z) {
        this.type = i;
        this.data = obj;
        this.extra = obj2;
    }

    /**
     * The argument order is swapped here: the first object goes into extra and the second into
     * data.
     */
    public AnalyticsModule(Object obj, int i, Object obj2) {
        this.type = i;
        this.extra = obj;
        this.data = obj2;
    }

    /**
     * The type is always 12. A null list becomes an empty list; otherwise data is an unmodifiable
     * view, so writes must go through the original list.
     */
    public AnalyticsModule(int i, String str, ArrayList arrayList, byte[] bArr) {
        this.type = 12;
        this.data = arrayList == null ? Collections.emptyList() : Collections.unmodifiableList(arrayList);
        this.extra = bArr;
    }

    /**
     * extra starts as a fresh Pattern(0, 0) held next to the given CryptoInfo.
     */
    public AnalyticsModule(MediaCodec.CryptoInfo cryptoInfo) {
        this.type = 19;
        this.data = cryptoInfo;
        this.extra = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * Throws if the factory is null; the context is stored unchecked and is later read by
     * hasAdsAccess.
     */
    public AnalyticsModule(Context configHolder, CalmPresenterFactory calmPresenterFactory) {
        this.type = 25;
        Intrinsics.checkNotNullParameter(calmPresenterFactory, "remoteConfigController");
        this.data = configHolder;
        this.extra = calmPresenterFactory;
    }

    public AnalyticsModule(Animation animation) {
        this.type = 7;
        this.data = animation;
        this.extra = null;
    }

    /**
     * The Animation variant fills data and leaves extra null, while this variant leaves data null
     * and wraps the animator in a new AnimatorSet.
     */
    public AnalyticsModule(Animator animator) {
        this.type = 7;
        this.data = null;
        AnimatorSet animatorSet = new AnimatorSet();
        this.extra = animatorSet;
        animatorSet.play(animator);
    }

    public AnalyticsModule(ViewPager viewPager) {
        this.type = 22;
        this.extra = viewPager;
        this.data = new Rect();
    }

    /**
     * Blocks in lock() until an exclusive lock on generatefid.lock is held. On IOException, Error
     * or OverlappingFileLockException, it frees whatever it got and returns null, so callers must
     * check for null and pair success with releaseLock.
     */
    public static AnalyticsModule acquireFileLock(Context context) {
        FileChannel channel = null;
        FileLock fileLock = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            fileLock = channel.lock();
            return new AnalyticsModule(23, channel, fileLock, false);
        } catch (IOException | Error | OverlappingFileLockException th) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", th);
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException unused) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException unused2) {
                }
            }
            return null;
        }
    }

    @Override // app.plot2.CalendarComparator
    public int compare(Calendar calendar, Calendar calendar2) {
        // Fields 11 and 12 are HOUR_OF_DAY and MINUTE. The result is 0 only when the time is
        // strictly after data and strictly before extra, with date and seconds ignored; for a
        // 09:30–17:00 window, 12:15 gives 0 and 09:30 gives 1.
        int i = calendar.get(11);
        Object obj = this.data;
        boolean z2 = i > ((Calendar) obj).get(11);
        if (!z2) {
            z2 = calendar.get(11) == ((Calendar) obj).get(11) && calendar.get(12) > ((Calendar) obj).get(12);
        }
        int i2 = calendar.get(11);
        Object obj2 = this.extra;
        boolean z3 = i2 < ((Calendar) obj2).get(11);
        if (!z3) {
            z3 = calendar.get(11) == ((Calendar) obj2).get(11) && calendar.get(12) < ((Calendar) obj2).get(12);
        }
        return (z2 && z3) ? 0 : 1;
    }

    /**
     * Synchronized so the key list and the map stay consistent. The key list keeps first-seen
     * order without duplicates, and the same list is returned for a key each time.
     */
    public synchronized List getOrCreateList(String str) {
        if (!((ArrayList) this.data).contains(str)) {
            ((ArrayList) this.data).add(str);
        }
        List list = (List) ((HashMap) this.extra).get(str);
        if (list == null) {
            list = new ArrayList();
            ((HashMap) this.extra).put(str, list);
        }
        return list;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The pager handles the insets first; consumed insets go back unchanged.
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, windowInsetsCompat);
        if (applied.isConsumed()) {
            return applied;
        }
        Rect rect = (Rect) this.data;
        rect.left = applied.getSystemWindowInsetLeft();
        rect.top = applied.getSystemWindowInsetTop();
        rect.right = applied.getSystemWindowInsetRight();
        rect.bottom = applied.getSystemWindowInsetBottom();
        ViewGroup viewGroup = (ViewPager) this.extra;
        int childCount = viewGroup.getChildCount();
        // Each child gets the pager's full insets, and each side keeps the smallest value any
        // child leaves: a top of 24 with children reporting 24 and 0 gives 0.
        for (int i2 = 0; i2 < childCount; i2++) {
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(viewGroup.getChildAt(i2), applied);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * True when ads are purchased, or while fewer than rewardedBonusDays days have passed since
     * the stored bonus time. A bonus of 3 days stamped 2 days ago gives true, and a missing stamp
     * (0) counts from the epoch.
     */
    public boolean hasAdsAccess() {
        Context context = (Context) this.data;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean z = false;
        if (!defaultSharedPreferences.getBoolean("KEY_ADS_PURCHASED", false)) {
            int c = ((CalmPresenterFactory) this.extra).rewardedBonusDays();
            Intrinsics.checkNotNullParameter(context, "context");
            long j = PreferenceManager.getDefaultSharedPreferences(context).getLong("KEY_REWARDED_ADS_BONUS", 0L);
            if (!(System.currentTimeMillis() - j < TimeUnit.MILLISECONDS.convert((long) c, TimeUnit.DAYS))) {
                return z;
            }
        }
        return true;
    }

    /**
     * Valid only on instances from acquireFileLock; it releases the lock before closing the
     * channel and logs I/O errors without rethrowing them.
     */
    public void releaseLock() {
        try {
            ((FileLock) this.extra).release();
            ((FileChannel) this.data).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * data must already hold a ConcurrentHashMap, which throws on a null key or value.
     */
    public void putParam(String str, String str2) {
        ((ConcurrentHashMap) this.data).put(str, str2);
    }

}
