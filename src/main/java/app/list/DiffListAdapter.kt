package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import callbacks.Continuation
import com.google.android.gms.internal.auth.FilterRepository
import listener.MigrationUtils
import numberpicker.internal.NumberPickerListener
import recyclerview.AsyncDifferConfig
import recyclerview.AsyncListDiffer
import recyclerview.DiffRunnable
import recyclerview.RecyclerView
import tasks.CommitTask
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.Executors

abstract class DiffListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val differ: AsyncListDiffer<ListItem>

    init {
        val updateCallback = NumberPickerListener(13, this)
        val itemCallback = Continuation(16, this)
        // The background diff executor is shared and created only once.
        synchronized(AsyncDifferConfig.Builder.sExecutorLock) {
            if (AsyncDifferConfig.Builder.sDiffExecutor == null) {
                // The lock ensures concurrent adapter construction creates at most one two-thread
                // pool, which every adapter then shares.
                AsyncDifferConfig.Builder.sDiffExecutor = Executors.newFixedThreadPool(2)
            }
        }
        val config = FilterRepository(8, AsyncDifferConfig.Builder.sDiffExecutor, itemCallback, false)
        differ = AsyncListDiffer(updateCallback, config)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].viewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(differ.currentList[position])
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any?>,
    ) {
        val viewHolder = holder as ItemViewHolder

        // When payloads are present the holder keeps its current binding.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The factory result must be an ItemViewHolder or the cast throws.
        return createViewHolderFactory().invoke(
            LayoutInflater.from(parent.context),
            parent,
            viewType
        ) as ItemViewHolder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as ItemViewHolder?)?.apply {
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as ItemViewHolder?)?.apply {
        }
    }

    abstract fun createViewHolderFactory(): (LayoutInflater, ViewGroup, Int) -> Any?

    fun submitList(newItems: List<ListItem>) {
        val commit = CommitTask(26, this)
        // Incremented on every call, including both early returns, so any diff already queued
        // carries an older generation than this one.
        val runGeneration = ++differ.mMaxScheduledGeneration
        val oldList = differ.mList

        // Identity, not equality: an equal but distinct list still goes through the diff.
        if (newItems === oldList) {
            // Same list instance: only the commit callback runs
            commit.run()
            return
        }

        // With no current list there is nothing to diff, so the whole list is reported as inserted
        // from position 0.
        if (oldList == null) {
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
