package tags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.ralbelix.myheart.MyHeartActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * The tags screen of the menu: the current user's tags, listed by name and kept up to date with
 * the tag repository.
 */
class TagsFragment : Fragment() {

    val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(inflater.context)
        val adapter = ArrayAdapter<String>(inflater.context, android.R.layout.simple_list_item_1)
        list.adapter = adapter
        val data = (requireActivity() as MyHeartActivity).data
        // Tags are read on the io scheduler and shown on the main thread.
        disposables.add(
            data.tagRepository.observeTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tags ->
                    adapter.clear()
                    adapter.addAll(tags.map { it.name })
                }, { Timber.e(it) })
        )
        return list
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }
}
