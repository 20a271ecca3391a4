package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Executors

abstract class DiffListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val differ: AsyncListDiffer<ListItem>

    init {
        val updateCallback = AdapterListUpdateCallback(this)
        // Rows are the same when they are equal; a changed row is replaced as a whole.
        val itemCallback = object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem == newItem
            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem == newItem
        }
        // The background diff executor is shared and created only once.
        synchronized(diffExecutorLock) {
            if (diffExecutor == null) {
                // The lock ensures concurrent adapter construction creates at most one two-thread
                // pool, which every adapter then shares.
                diffExecutor = Executors.newFixedThreadPool(2)
            }
        }
        val config = AsyncDifferConfig.Builder(itemCallback).setBackgroundThreadExecutor(diffExecutor!!).build()
        differ = AsyncListDiffer(updateCallback, config)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].viewType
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
        // The differ diffs on the shared background pool and commits on the main thread; a list
        // that is the same instance as the current one is not diffed again.
        differ.submitList(newItems)
    }

    companion object {
        private val diffExecutorLock = Any()
        private var diffExecutor: java.util.concurrent.Executor? = null
    }
}
