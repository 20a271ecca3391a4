package app.input

// Left out of the build (excluded-sources.txt): the app's code cut from TagsInputFragment, verbatim from the first
// commit (the class keeps a commented copy at each cut): onCreate's tag load (waits for the FunctionalAdapter kinds 15
// and 16 and the unjoined FlowMapper/ErrorHandler) and onCreateView's tag edit listener (DelegateHolder kind 26 opens
// tags.TagEditDialog, missing). Restore each in TagsInputFragment.kt when what it waits for compiles, and delete it
// here.

import app.overlay.DelegateHolder
import app.filter.LambdaAdapter
import app.util2.DispatchLambda
import adapters.FunctionalAdapter

class TagsInputFragment : Fragment(), TagEditListener, GeneratedComponentManager<Any> {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing arguments or no "KEY_TAGS" array give an empty list instead of null.
        val list = longArr?.toList() ?: emptyList<Long>()
        // Tags load on the IO scheduler and are delivered on the main thread, so handlers may
        // touch views.
        val source = model.dataStore.tagRepository.getTags()
            .subscribeOn(Schedulers.IO)
            .observeOn(AndroidSchedulers.mainThread())
        val onSubscribe = FunctionalAdapter(15)
        val emptyConsumer = ErrorHandler.EMPTY_CONSUMER
        val emptyAction = ErrorHandler.EMPTY_ACTION
        val mapped = FlowMapper(source, onSubscribe, emptyConsumer)
        val onTags = DispatchLambda(model, 14, list)
        val disposable = mapped.subscribe(LambdaAdapter(onTags, 25), FunctionalAdapter(16), emptyAction)
        // The subscription goes into the view model's bag, so it outlives view recreation and ends
        // with the model.
        model.disposables.add(disposable)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TagsBinding.inflate(inflater, group, false)
        this.binding = binding

        val editListener = DelegateHolder(26, this)
        binding.tagsPicker.setOnTagEditListener(editListener)
    }
}
