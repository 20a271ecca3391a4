/*
 * Wraps three unrelated callbacks in one class, with target holding the object each one acts on.
 * As an RxJava Function, kind 12 turns a remote config list of package names into the matching
 * installed apps. As a SingleOnSubscribe, it fetches and activates Firebase Remote Config and
 * reports the outcome to the emitter. As an ActivityResultCallback, it starts a Google Health sync
 * after a permission request returns. Only apply checks kind; subscribe and onActivityResult cast
 * target directly, so target must match the interface the caller invokes.
 */
package app.myheart.worker;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import app.base.CalmPresenterFactory;
import app.fit.GoogleHealthFragment;

import cleanup.JunkAppsFinder;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ralbelix.myheart.fit.GoogleHealthViewModel;

import health.SyncJob;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import timber.log.Timber;

public final class TaskDispatcher implements Function, SingleOnSubscribe, ActivityResultCallback {
    public final int kind;
    public final Object target;

    public TaskDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public Object apply(Object obj) {
        try {
            switch (this.kind) {
                case 12: {
                    Boolean enabled = (Boolean) obj;
                    JunkAppsFinder finder = (JunkAppsFinder) this.target;
                    // junk_apps holds package names separated by semicolons, so "a.b;c.d" becomes
                    // ["a.b", "c.d"]. An empty value gives an empty list without querying the
                    // package manager.
                    String junkApps = finder.configHelper.getRemoteConfig().getString("junk_apps");
                    ArrayList list;
                    if (!TextUtils.isEmpty(junkApps)) {
                        List junkPackages = Arrays.asList(junkApps.split(";"));
                        List<ApplicationInfo> installedApplications = finder.context.getPackageManager()
                                .getInstalledApplications(128);
                        list = new ArrayList<>();
                        for (ApplicationInfo info : installedApplications) {
                            // Matching is exact on the package name. List.contains scans the whole
                            // list, so the cost grows with installed apps times listed names.
                            if (junkPackages.contains(info.packageName)) {
                                list.add(info);
                            }
                        }
                    } else {
                        list = new ArrayList<>();
                    }
                    return list;
                }
                default:
                    throw new IllegalStateException("TaskDispatcher kind " + this.kind + " is not a Function");
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged rather than wrapped, so the
            // stream sees the original error.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        CalmPresenterFactory configHelper = (CalmPresenterFactory) this.target;
        Intrinsics.checkNotNullParameter(configHelper, "this$0");
        try {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance(...)");
            FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
            // With 3600 seconds, a fetch less than an hour old is served from cache instead of
            // contacting the server.
            builder.setMinimumFetchIntervalInSeconds(3600L);
            remoteConfig.setConfigSettingsAsync(builder.build());
            remoteConfig.ensureInitialized();
            Task task = remoteConfig.fetchAndActivate();
            // The single succeeds with fetchAndActivate's result and fails with its exception.
            task.addOnSuccessListener(emitter::onSuccess);
            task.addOnFailureListener(emitter::onError);
        } catch (Throwable th) {
            String str = "Remote config still fucked up! " + th.getLocalizedMessage();
            Timber.tag(configHelper.logTag).d(str);
            // The error goes to the emitter only while it is still subscribed. After disposal,
            // RxJava would send it to its global error handler instead.
            if (!emitter.isDisposed()) {
                emitter.onError(th);
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        Set set = (Set) obj;
        GoogleHealthFragment fragment = (GoogleHealthFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(set, "granted");
        GoogleHealthViewModel googleHealthViewModel = (GoogleHealthViewModel) fragment.viewModelLazy.getValue();
        // The sync runs in the view model's scope, so it is canceled when that view model is
        // cleared. It starts whatever the granted set contains.
        BuildersKt.launch(ViewModelKt.getViewModelScope(googleHealthViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncJob(googleHealthViewModel, null));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
