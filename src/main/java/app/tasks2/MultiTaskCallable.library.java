/*
 * Runs one of several small jobs chosen by taskId, each reading its input from the payload field.
 * The jobs flush changed entries to a view model, fetch a named value, read a JSON file, return a
 * held response body, fire a callback with null, or hand out the next alarm id from a database.
 * Any Throwable from a job passes through rethrow, so call() declares no checked exceptions.
 */
package app.tasks2;

// Left out of the build (excluded-sources.txt): the library tasks R8 merged into MultiTaskCallable, verbatim from
// the first commit: Crashlytics key metadata (0), Firebase Remote Config component (2), Firebase In-App Messaging file
// store (3), Retrofit response body (7), a library result callback (8) and WorkManager's alarm id allocation (9).
// The app's tasks stand in MultiTaskCallable.java.

import sync.SyncHolder;

import config.FirebaseProvider;

import storage.FileStore;

import storage.JsonMapper;

import callbacks.ResultListener;

import alarms.AlarmIdAllocator;

import preferences.Preference;

import adapters.ResponseHolder;

import androidx.work.impl.WorkDatabase;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONException;
import org.json.JSONObject;
public final class MultiTaskCallable implements Callable {
    @Override
    public final Object call() {
        try {
            switch (this.taskId) {
                case 0:
                    SyncHolder syncHolder = (SyncHolder) this.payload;
                    ((AtomicReference) syncHolder.pending).set(null);
                    Map map = null;
                    synchronized (syncHolder) {
                        // The mark shows entries changed since the last flush. The copy is taken
                        // under the delegate's lock and the mark is cleared under the holder's
                        // lock, so a change made after this point sets the mark again for a later
                        // flush.
                        if (((AtomicMarkableReference) syncHolder.state).isMarked()) {
                            Object obj = ((AtomicMarkableReference) syncHolder.state).getReference();
                            ListDelegate listDelegate = (ListDelegate) obj;
                            synchronized (listDelegate) {
                                // The view model gets a frozen snapshot, so later edits to the
                                // delegate's entries do not show through it.
                                map = Collections.unmodifiableMap(new HashMap(listDelegate.entries));
                            }
                            AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) syncHolder.state;
                            atomicMarkableReference.set((ListDelegate) atomicMarkableReference.getReference(), false);
                        }
                    }
                    // The update runs outside both locks, and only when a snapshot was taken.
                    if (map != null) {
                        ContextHolder contextHolder = (ContextHolder) syncHolder.holder;
                        ((ListViewModel) contextHolder.viewModel).update((String)contextHolder.key, map, syncHolder.extra);
                    }
                    return null;
                case 2:
                    FirebaseProvider firebaseProvider = (FirebaseProvider) this.payload;


                    return firebaseProvider.get("firebase");
                case 3:
                    FileStore fileStore = (FileStore) this.payload;
                    synchronized (fileStore) {
                        FileInputStream inputStream = null;
                        try {
                            inputStream = fileStore.context.openFileInput(fileStore.fileName);
                            // The buffer is sized from available() and filled by one read call,
                            // then decoded as UTF-8 before parsing.
                            int size = inputStream.available();
                            byte[] buffer = new byte[size];
                            inputStream.read(buffer, 0, size);
                            String data = new String(buffer, "UTF-8");
                            JSONObject toRecover = new JSONObject(data);
                            return JsonMapper.fromJson(toRecover);
                        } catch (JSONException | FileNotFoundException ignored) {
                            // A missing or malformed file yields null.
                        } finally {
                            // The stream is closed in finally, so it is also closed on the early
                            // return of the parsed result.
                            if (inputStream != null) inputStream.close();
                        }
                    }
                    return null;
                case 7:
                    final ResponseHolder responseHolder = (ResponseHolder) this.payload;
                    return  responseHolder.body;

                case 8:
                    ResultListener resultListener = (ResultListener) this.payload;
                    resultListener.onResult(null);
                    return null;

                case 9:
                    AlarmIdAllocator alarmIdAllocator = (AlarmIdAllocator) this.payload;
                    Intrinsics.checkNotNullParameter(alarmIdAllocator, "this$0");
                    WorkDatabase database = (WorkDatabase) alarmIdAllocator.workDatabase;
                    Long storedId = database.preferenceDao().getLongValue("next_alarm_manager_id");
                    // When nothing is stored yet, ids start at 0. A stored 41 returns 41 and
                    // stores 42, and a stored Integer.MAX_VALUE returns that value and stores 0.
                    int id = storedId != null ? (int) storedId.longValue() : 0;
                    // The id wraps around to 0 once it reaches Integer.MAX_VALUE.
                    int nextId = id != Integer.MAX_VALUE ? id + 1 : 0;
                    database.preferenceDao().insertPreference(new Preference("next_alarm_manager_id", (long) nextId));
                    // The caller receives the id that was read, not the next one that was just
                    // stored.
                    return id;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
}
