package app.list

// Left out of the build (excluded-sources.txt), verbatim from the first commit: recyclerview's
// AsyncDifferConfig.Builder.build and AsyncListDiffer.submitList bodies that R8 inlined into DiffListAdapter;
// DiffListAdapter.kt calls the library's own AsyncListDiffer for them.

import listener.MigrationUtils
import recyclerview.AsyncDifferConfig
import recyclerview.AsyncListDiffer
import recyclerview.DiffRunnable
import tasks.CommitTask
import java.util.Collections
import java.util.concurrent.Executor

abstract class DiffListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        synchronized(AsyncDifferConfig.Builder.sExecutorLock) {
            if (AsyncDifferConfig.Builder.sDiffExecutor == null) {
                // The lock ensures concurrent adapter construction creates at most one two-thread
                // pool, which every adapter then shares.
                AsyncDifferConfig.Builder.sDiffExecutor = Executors.newFixedThreadPool(2)
            }
        }
        val config = FilterRepository(8, AsyncDifferConfig.Builder.sDiffExecutor, itemCallback, false)
    }

    /**
     * One instance runs only the commit, no current list inserts everything, and anything else is
     * diffed in the background. An empty first list reports an insert of 0 items.
     */
    fun submitList(newItems: List<ListItem>) {
        val commit = CommitTask(26, this)
        // Incremented on every call, including both early returns, so any diff already queued
        // carries an older generation than this one.
        val runGeneration = ++differ.mMaxScheduledGeneration
        // This is read after the generation bump; it is the list the diff compares against.
        val oldList = differ.mList

        // Identity, not equality: an equal but distinct list still goes through the diff.
        if (newItems === oldList) {
            // Same list instance: only the commit callback runs
            commit.run()
            // No update callback is called, so the adapter sees no change.
            return
        }

        // With no current list there is nothing to diff, so the whole list is reported as inserted
        // from position 0.
        if (oldList == null) {
            // mList holds the caller's own list; only mReadOnlyList is wrapped.
            differ.mList = newItems
            // This is a read-only view, so later changes to the caller's list still show through
            // it.
            val unmodifiableList = Collections.unmodifiableList(newItems)

            differ.mReadOnlyList = unmodifiableList

            differ.mUpdateCallback.onInserted(0, unmodifiableList.size)

            // Registered list listeners are not supported on this path.
            val iterator = differ.mListeners.iterator()
            if (iterator.hasNext()) {
                MigrationUtils.checkListener(iterator.next())
                throw NullPointerException()
            }
            // Here the commit runs on the caller's thread, while on the diff path it is handed to
            // the background run.
            commit.run()
            return
        }

        // The diff runs on the shared background pool and is handed the generation and the commit
        // task.
        val configuration = differ.mConfig
        (configuration.backgroundThreadExecutor as Executor)
            .execute(
                DiffRunnable(
                    differ,
                    oldList,
                    newItems,
                    runGeneration,
                    commit,
                ),
            )
    }
}
