package tags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.view.Category
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralbelix.myheart.MyHeartActivity
import com.ralbelix.myheart.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * The tags screen of the menu: the current user's tags, listed by name and kept up to date with
 * the tag repository. A tap on a tag offers to rename it (a non-blank name) or delete it.
 */
class TagsFragment : Fragment() {

    /**
     * Holds the list subscription and every rename or delete, so none outlive the view.
     */
    val disposables = CompositeDisposable()
    /**
     * The last emitted list, in the adapter's row order, so a tapped position maps to its tag.
     */
    var tags: List<Category> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(inflater.context)
        val adapter = ArrayAdapter<String>(inflater.context, android.R.layout.simple_list_item_1)
        list.adapter = adapter
        // Indexes tags by row position. This holds because tags and the rows are replaced in the
        // same callback.
        list.setOnItemClickListener { _, _, position, _ -> edit(tags[position]) }
        val data = (requireActivity() as MyHeartActivity).data
        // Tags are read on the io scheduler and shown on the main thread.
        disposables.add(
            data.tagRepository.observeTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tags ->
                    this.tags = tags
                    // Clear then addAll replaces the whole list on each emission, so rows never
                    // duplicate.
                    adapter.clear()
                    adapter.addAll(tags.map { it.name })
                }, { Timber.e(it) })
        )
        return list
    }

    /** The rename/delete dialog of one tag; the list follows the repository's change. */
    fun edit(tag: Category) {
        val repository = (requireActivity() as MyHeartActivity).data.tagRepository
        val name = EditText(requireContext()).apply { setText(tag.name) }
        MaterialAlertDialogBuilder(requireContext())
            .setView(name)
            .setPositiveButton(R.string.tag_rename) { _, _ ->
                val newName = name.text.toString().trim()
                if (newName.isNotEmpty() && newName != tag.name) {
                    // Only the id and new name go to the repository. The list changes through
                    // observeTags, not here.
                    disposables.add(repository.updateTag(Category(newName, tag.id)).subscribeOn(Schedulers.io())
                        .subscribe({ }, { Timber.e(it) }))
                }
            }
            .setNeutralButton(R.string.history_item_delete) { _, _ ->
                disposables.add(repository.deleteTag(tag).subscribeOn(Schedulers.io())
                    .subscribe({ }, { Timber.e(it) }))
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose, so the same container takes new subscriptions when the view
        // is made again.
        disposables.clear()
    }
}
