/*
 * Gathers several unrelated single-method callbacks into one type-coded class, along with a few
 * static helpers. Of the interface methods, only create() reads type; the rest behave the same for
 * every instance, and some are empty or constant. The static helpers filter resource paths by
 * extension, clamp a buffer size and build one fixed retry setting, which parse also returns.
 */
package app.perf;

// Left out of the build (excluded-sources.txt): library internals the minifier merged into CompatFactory, verbatim from
// the first commit: Play Core split-install/split-compat helpers (module selection, dex and native path patching,
// backoff settings), an androidx.preference summary provider, collection factories, a path filter and a buffer. The
// app's part, the export screen's filter combiner (type 18), is in CompatFactory.java.

import modules.ModuleSelection;
import modules.ModuleSelector;
import modules.RetryPolicy;
import modules.VersionSource;

import settings.AppSettings;
import settings.FeatureOptions;
import settings.SettingsParser;

import splits.ClassLoaderPatcher;


import app.internal.utils.DexPathInstaller;
import app.internal.utils.NativeLibraryInstaller;
import app.internal.utils.ToolbarHelper;

import callbacks.ActivityHook;

import flags.Condition;

import app.measurement.AllFilter;
import app.measurement.FilterItem;

import streams.BoundedBuffer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import app.core2.CompatHelper;

import prefs.PreferenceSummary;

import kotlin.jvm.internal.Intrinsics;

import bytes.ByteSequence;
import bytes.DataBuffer;
import bytes.ResourcePath;

import charts.ChartPoint;

import factories.InstanceFactory;

import functions.Combiner;

import loaders.LibraryPatcher;

import pathutil.PathSeparators;
import pathutil.ResourceRoots;

import services.Stoppable;

import text.StringMatch;

import tuples.ValuePair;

import java.io.File;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements several small callback interfaces at once; {@link #type} selects the
 * collection returned by {@link #create()}.
 */
public final class CompatFactory implements
        ModuleSelector, Stoppable, SettingsParser, ClassLoaderPatcher,
        ActivityHook, Condition, Combiner, InstanceFactory, PreferenceSummary, LibraryPatcher {
    public static CompatFactory altInstance;
    public static CompatFactory defaultInstance;
    public static CompatFactory sharedInstance;
    /**
     * Read only by create(): 14 gives an ArrayDeque, and any other value gives a LinkedHashMap.
     */
    public final int type;

    public CompatFactory(int type) {
        this.type = type;
    }

    /**
     * Keeps everything except class files. The last name segment, taken after the last
     * PathSeparators.SLASH match or else after the last BACKSLASH match, is tested for a .class
     * ending. For example, segments a, b and C.class give false, while res and x.png give true.
     */
    public static final boolean isNonClassResource(ResourcePath resource) {
        boolean keep;
        ResourcePath root = ResourceRoots.ROOT;
        // Throws NullPointerException on a null resource before any path work.
        resource.getClass();
        ByteSequence patternA = PathSeparators.SLASH;
        ByteSequence path = resource.bytes;
        int index = ByteSequence.lastIndexOf(path, patternA);
        if (index == -1) {
            index = ByteSequence.lastIndexOf(path, PathSeparators.BACKSLASH);
        }
        if (index != -1) {
            path = ByteSequence.substringFrom(path, index + 1, 0, 2);
        } else if (resource.volumeLetter() != null && path.size() == 2) {
            path = ByteSequence.EMPTY;
        }
        keep = !StringMatch.endsWith(path.utf8(), ".class", true);
        return keep;
    }

    public static BoundedBuffer createBuffer(int size) {
        // Clamps size to the range 4096 to 1048576: 100 becomes 4096, 65536 stays as is, and
        // 2000000 becomes 1048576.
        int min = Math.min(1048576, Math.max(4096, size));
        return new BoundedBuffer(new DataBuffer(), min);
    }

    @Override
    public void onActivity(Activity activity) {
    }

    public static AppSettings createBackoff(CompatHelper provider) {
        RetryPolicy policy = new RetryPolicy(8, 3);
        FeatureOptions options = new FeatureOptions(true, false, false);
        // provider is only null-checked, so every provider gets the same settings; the deadline is
        // one hour (3,600,000 ms) after the call.
        provider.getClass();
        long deadline = System.currentTimeMillis() + 3600000;
        return new AppSettings(deadline, policy, options, 10.0, 1.2, 60);
    }

    @Override
    public ModuleSelection selectModule(Context context, String name, VersionSource checker) {
        ModuleSelection result = new ModuleSelection();
        result.localVersion = checker.getLocalVersion(context, name);
        int flag = 1;
        int kVal = checker.getRemoteVersion(context, name, true);
        result.remoteVersion = kVal;
        // selection is 0 when both versions are 0, -1 when the local version is at least the
        // remote one, and 1 otherwise. For example, local 3 and remote 5 give 1; 5 and 5 give -1;
        // 0 and 0 give 0; 0 and 2 give 1.
        int aVal = result.localVersion;
        if (aVal == 0) {
            aVal = 0;
            if (kVal == 0) {
                flag = 0;
                result.selection = flag;
                return result;
            }
        }
        if (aVal >= kVal) {
            flag = -1;
        }
        result.selection = flag;
        return result;
    }

    @Override
    public boolean isSatisfied() {
        return true;
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        EditTextPreference editPref = (EditTextPreference) preference;
        // The cast throws ClassCastException for any preference that is not an EditTextPreference.
        // An empty or null C0 is replaced by a string resource read through q.
        return TextUtils.isEmpty(editPref.C0) ? editPref.q.getString(2131952206) : editPref.C0;
    }

    @Override
    public boolean installDexPath(ClassLoader loader, File file, File optimizedFile, boolean enabled) {
        // Passes straight through to DexPathInstaller, adding two CompatHelper instances built
        // with 8 and 9 and the name "path".
        return DexPathInstaller.install(loader, file, optimizedFile, enabled, new CompatHelper(8), "path", new CompatHelper(9));
    }

    @Override
    public Object create() {
        switch (type) {
            case 14:
                return new ArrayDeque<>();
            default:
                return new LinkedHashMap<>();
        }
    }

    @Override
    public void shutdown() {
    }

    public Object[] invokeMakePathElements(Object target, ArrayList elements, ArrayList extraElements) {
        // Calls makePathElements on target by name through ToolbarHelper.invokeMethod, with the
        // single List argument elements, and casts the answer to Object[].
        return (Object[]) ToolbarHelper.invokeMethod(target, "makePathElements", Object[].class, List.class, elements);
    }

    @Override
    public AppSettings parse(CompatHelper provider, JSONObject payload) {
        // payload is not read; the result depends only on the clock and on provider being
        // non-null.
        return createBackoff(provider);
    }

    @Override
    public void installNativePaths(ClassLoader loader, HashSet set) {
        // A new CompatFactory(8) is built on every call and handed to NativeLibraryInstaller.
        NativeLibraryInstaller.install(loader, set, new CompatFactory(8));
    }
}
