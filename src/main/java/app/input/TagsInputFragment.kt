/*
 * Fragment that shows a tag picker, loads tags from the repository on an IO thread and hands them
 * to the view model on the main thread. Hilt injection runs through a FragmentComponentManager and
 * a context wrapper that initializeInjector creates lazily; onAttach, getContext and the layout
 * inflater all depend on it. While attached, the fragment is in its DataFragment parent's listener
 * list, so the parent can call clear. The view model's tagState LiveData is the shared state:
 * onViewCreated observes it and clear rewrites it.
 */
package app.input

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.base.AppComponent
import app.databinding.TagsBinding
import app.databinding.TagsBindingBase
import app.export.ObserverFunctionAdapter
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import app.overlay.DelegateHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import tags.Tag
import app.filter.LambdaAdapter
import app.util2.DispatchLambda
import adapters.FunctionalAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandler
import io.reactivex.rxjava3.internal.operators.flowable.FlowableDoOnEach as FlowMapper
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util2.StateObserver
import com.ralbelix.myheart.input.TagsInputViewModel

class TagsInputFragment : Fragment(), TagEditListener, GeneratedComponentManager<Any> {
    var contextWrapper: ContextWrapper? = null
    /**
     * When true, getContext returns the wrapper even though the base context is already null.
     */
    var contextAvailable = false
    /**
     * Volatile so the double-checked locking in generatedComponent never sees a half-built
     * manager.
     */
    @Volatile var componentManager: FragmentComponentManager? = null
    lateinit var binding: TagsBindingBase
    val lock = Any()
    /**
     * Guards the one-time injection step shared by both onAttach overloads.
     */
    var injected = false
    val viewModelLazy: TagsInputViewModel by viewModels()
    /**
     * Cleared in onDestroyView; the tag subscription from onCreate goes into the view model's
     * disposables, not this one.
     */
    val disposables = CompositeDisposable()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // On first attach the wrapper is null and the check passes; re-attaching to a different
        // activity throws IllegalStateException.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments " +
                "should not be retained."
        )
        initializeInjector()
        if (!injected) {
            injected = true
            (generatedComponent() as AppComponent).javaClass
        }
    }

    override fun onAttach(context: Context) {
        // super.onAttach is called inside injectOnAttach, before the injector is set up.
        injectOnAttach(context)
        // The cast throws ClassCastException if the parent isn't a DataFragment.
        val parent = parentFragment as DataFragment
        parent.listeners.add(this)
    }

    override fun onDetach() {
        (parentFragment as DataFragment).listeners.remove(this)
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = getViewModel()
        val args = arguments
        val longArr = args?.getLongArray("KEY_TAGS")
        // No arguments or no KEY_TAGS entry gives an empty list of preselected ids.
        val list = longArr?.toList() ?: emptyList<Long>()
        val source = model.data.tagRepository.observeTags()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val onSubscribe = FunctionalAdapter(15)
        val emptyConsumer = ErrorHandler.emptyConsumer<Any>()
        val emptyAction = ErrorHandler.EMPTY_ACTION
        // FlowableDoOnEach takes its hooks in the order onNext, onError, onComplete,
        // onAfterTerminate, so FunctionalAdapter(15) runs for each emitted item and the other
        // three do nothing.
        val mapped = FlowMapper(source, onSubscribe, emptyConsumer, emptyAction, emptyAction)
        val onTags = DispatchLambda(model, 14, list)
        val disposable = mapped.subscribe(LambdaAdapter(onTags, 25), FunctionalAdapter(16), emptyAction)
        // Stored in the view model's disposables, so the subscription lasts as long as the view
        // model, not just this fragment.
        model.disposables.add(disposable)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TagsBinding.inflate(inflater, group, false)
        // binding is lateinit, so calling clear before onCreateView throws
        // UninitializedPropertyAccessException.
        this.binding = binding

        val editListener = DelegateHolder(26, this)
        binding.tagsPicker.onTagEditListener = editListener

        binding.addButton.setOnClickListener(ClickHandler(this, 0))
        binding.clearButton.setOnClickListener(ClickHandler(this, 1))

        binding.tagsPicker.tagList.add(FlowHandler(0, this))
        return this.binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater with the component-wrapped context means views inflated by this
        // fragment receive that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val vm = getViewModel()
        val tagState = vm.tagState
        // Using the view lifecycle owner stops the observer at onDestroyView, which keeps it from
        // writing to a stale binding.
        val owner = viewLifecycleOwner

        val observer = StateObserver(22, this)
        tagState.observe(owner, ObserverFunctionAdapter(4, observer))
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the first check skips the lock once the manager exists, and the
        // second check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    // Unchecks every tag and resets the binding's tag flag
    override fun clear() {
        val mutableState = getViewModel().tagState

        // If tagState holds null, the mapping below gives null and null is written back.
        val current = mutableState.value

        // Builds a new list that keeps each id and name, e.g. [Tag(1, "a", true)] becomes [Tag(1,
        // "a", false)].
        val resultList = current?.map { tag -> Tag(tag.id, tag.name, false) }

        mutableState.value = resultList
        binding.setHasTags(false)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun getContext(): Context? {
        // Before attach, null is returned unless contextAvailable is set; otherwise the wrapper is
        // built on demand.
        if (super.getContext() == null && !contextAvailable) return null
        initializeInjector()
        return contextWrapper
    }

    fun getViewModel(): TagsInputViewModel = viewModelLazy

    fun initializeInjector() {
        // Only the first call builds the wrapper; later calls do nothing, even if the base context
        // has changed.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun injectOnAttach(context: Context) {
        super.onAttach(context)
        initializeInjector()
        if (!injected) {
            injected = true
            (generatedComponent() as AppComponent).javaClass
        }
    }
}
