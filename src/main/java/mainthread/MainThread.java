package mainthread;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

/** The Android main-thread scheduler (RxAndroid's AndroidSchedulers under the minified name). */
public final class MainThread {
    private MainThread() {
    }

    /**
     * Work observed on this scheduler runs on the main thread, where views may be touched.
     */
    public static Scheduler scheduler() {
        return AndroidSchedulers.mainThread();
    }
}
