/*
 * Hosts three number pickers for systolic, diastolic and pulse values inside a parent
 * DataFragment, and copies every picker change into that parent's mediator. On attach it sets up
 * dependency injection through a context wrapper and a lazily built component, which supplies the
 * data controller, the category table and the view model factory. The view is bound by hand from
 * the inflated layout, and the pickers are filled either from preset arguments or from the view
 * model's autofill stream. After each change the fragment works out the measurement category and
 * tints a gradient background with that category's colour.
 */
package app.input

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import analysis.MeasurementCategory
import app.base.AppComponent
import app.databinding.PressureFragmentBinding
import app.di.component.UserDataController
import app.internal.utils.ThemeColors
import com.ralbelix.myheart.R
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight
import com.ralbelix.myheart.statistics.Category
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import io.reactivex.rxjava3.disposables.CompositeDisposable
import mobi.obsario.view.picker.NumberPickerCoordinatorLayout
import mobi.obsario.view.picker.NumberPickerView
import viewmodel.PressureViewModelFactory
import javax.inject.Provider

class PressureInputFragment : Fragment(), TagEditListener, GeneratedComponentManager<Any> {
    /**
     * Holds the autofill subscription, which is cleared in onDestroyView so it never outlives the
     * view.
     */
    private val disposables = CompositeDisposable()
    private var disableGetContextFix = false
    /**
     * The category last shown, compared by id in updateColors so the background is redrawn only
     * when the category changes.
     */
    private var lastCategory: Category? = null
    /**
     * Set before injection runs, so repeated attach calls inject only once.
     */
    private var injected = false
    @Volatile
    private var component: FragmentComponentManager? = null
    private val componentLock = Any()
    private lateinit var categoryFlyweight: CategoryFlyweight
    private lateinit var data: UserDataController
    private lateinit var factory: PressureViewModelFactory
    private lateinit var binding: PressureFragmentBinding
    /**
     * Created in onCreate; it needs factory, which injectOnce fills during attach.
     */
    private var viewModel: PressureViewModel? = null
    /**
     * Wraps the base context so that injection lookups from this fragment's context reach its
     * component; getContext returns it.
     */
    private var contextWrapper: ContextWrapper? = null


    /**
     * When a wrapper exists from an earlier attach, it must belong to the same activity as this
     * one, otherwise checkState throws.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = this.contextWrapper
        val activityHierarchy = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity
        Preconditions.checkState(activityHierarchy, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initHiltInternal()
        injectOnce()
    }

    override fun onAttach(context: Context) {
        onAttachInternal(context)
        // The parent must be a DataFragment or the cast throws; this fragment stays registered as
        // a listener until onDetach.
        getDataFragment().listeners.add(this)
    }

    override fun onDetach() {
        getDataFragment().listeners.remove(this)
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, factory).get(PressureViewModel::class.java)
    }

    /**
     * Each required child is looked up in order, and i tracks the id being searched, so the first
     * missing view is named in the exception. For example, if dia_picker is absent, i ends as
     * R.id.dia_picker. The three labels must exist but are not passed into the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.pressure_fragment, container, false)
        var i = R.id.bg
        val bg = ViewBindings.findChildViewById<View>(root, i)
        if (bg != null) {
            val i2 = R.id.category
            val category = ViewBindings.findChildViewById<TextView>(root, i2)
            if (category != null) {
                val i3 = R.id.dia_label
                val diaLabel = ViewBindings.findChildViewById<TextView>(root, i3)
                if (diaLabel != null) {
                    val i4 = R.id.dia_picker
                    val diaPicker = ViewBindings.findChildViewById<NumberPickerView>(root, i4)
                    if (diaPicker != null) {
                        val i5 = R.id.pul_label
                        val pulLabel = ViewBindings.findChildViewById<TextView>(root, i5)
                        if (pulLabel != null) {
                            val i6 = R.id.pul_picker
                            val pulPicker = ViewBindings.findChildViewById<NumberPickerView>(root, i6)
                            if (pulPicker != null) {
                                val i7 = R.id.touch_est
                                val overlay = ViewBindings.findChildViewById<FrameLayout>(root, i7)
                                if (overlay != null) {
                                    val i8 = R.id.sys_label
                                    val sysLabel = ViewBindings.findChildViewById<TextView>(root, i8)
                                    if (sysLabel != null) {
                                        val i9 = R.id.sys_picker
                                        val sysPicker = ViewBindings.findChildViewById<NumberPickerView>(root, i9)
                                        if (sysPicker != null) {
                                            binding = PressureFragmentBinding(
                                                root as NumberPickerCoordinatorLayout,
                                                bg,
                                                category,
                                                diaPicker,
                                                pulPicker,
                                                overlay,
                                                sysPicker,
                                            )
                                            binding.sysPicker.setActiveNumberColor(ThemeColors.sysColor)
                                            binding.diaPicker.setActiveNumberColor(ThemeColors.diaColor)
                                            binding.pulPicker.setActiveNumberColor(ThemeColors.pulColor)
                                            return binding.root
                                        } else {
                                            i = i9
                                        }
                                    } else {
                                        i = i8
                                    }
                                } else {
                                    i = i7
                                }
                            } else {
                                i = i6
                            }
                        } else {
                            i = i5
                        }
                    } else {
                        i = i4
                    }
                } else {
                    i = i3
                }
            } else {
                i = i2
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name for the message.
        val missingId = root.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val lf = super.onGetLayoutInflater(savedInstanceState)
        // Inflating with the wrapped context gives inflated views the same injection-aware context
        // that getContext returns.
        return lf.cloneInContext(FragmentComponentManager.createContextWrapper(lf, this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_DUMMY, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Seeds the mediator with the pickers' starting values before any listener is attached, so
        // the mediator holds values even if the user changes nothing.
        val sysCurrent = binding.sysPicker.value
        getDataFragment().mediator.systolic = sysCurrent
        val diaCurrent = binding.diaPicker.value
        getDataFragment().mediator.diastolic = diaCurrent
        val pulCurrent = binding.pulPicker.value
        getDataFragment().mediator.pulse = pulCurrent
        // Each picker change writes its value to the mediator and recolours without forcing, so
        // the background changes only on a category change.
        binding.sysPicker.onValueChangedListener = { numberPickerView, oldValue, newValue ->
            getDataFragment().mediator.systolic = newValue
            updateColors(false)
        }
        binding.diaPicker.onValueChangedListener = { numberPickerView, oldValue, newValue ->
            getDataFragment().mediator.diastolic = newValue
            updateColors(false)
        }
        binding.pulPicker.onValueChangedListener = { numberPickerView, oldValue, newValue ->
            getDataFragment().mediator.pulse = newValue
            updateColors(false)
        }
        // Must come before updateColors, which casts the background to GradientDrawable.
        binding.bg.setBackgroundResource(R.drawable.background)
        updateColors(true)
        if (savedInstanceState != null) {
            binding.touchEst.alpha = 0f
        }
        // A preset is used only when all three keys are present; if any one is missing, the
        // pickers fall back to autofill.
        val sys = arguments?.takeIf { it.containsKey(KEY_SYS) }?.getInt(KEY_SYS)
        val dia = arguments?.takeIf { it.containsKey(KEY_DIA) }?.getInt(KEY_DIA)
        val pul = arguments?.takeIf { it.containsKey(KEY_PUL) }?.getInt(KEY_PUL)
        if (sys != null && dia != null && pul != null) {
            binding.sysPicker.setValue(sys)
            binding.diaPicker.setValue(dia)
            binding.pulPicker.setValue(pul)
            binding.touchEst.visibility = View.GONE
        } else {
            // Autofill sets only systolic and diastolic; pulse keeps its current value. On first
            // creation the overlay fades out after a 200 ms delay; on restore it is hidden at
            // once.
            disposables.add(viewModel!!.autofill.subscribe { pair ->
                val sysAndDia = pair!!
                var firstOrSecond: Int? = sysAndDia.first
                binding.sysPicker.setValue(firstOrSecond!!)
                firstOrSecond = sysAndDia.second
                binding.diaPicker.setValue(firstOrSecond!!)
                firstOrSecond = 200
                if (savedInstanceState == null) {
                    binding.touchEst.animate().alpha(0f).setStartDelay(firstOrSecond.toLong()).start()
                } else {
                    binding.touchEst.visibility = View.GONE
                }
            })
        }
        // Arguments may only be replaced while the fragment state is not saved
        if (!isStateSaved) {
            // Clearing the arguments means the preset is applied only once; a later view creation
            // goes through the autofill path instead.
            arguments = null
        }
    }

    /**
     * Double-checked locking creates one FragmentComponentManager even when several threads call
     * this at the same time.
     */
    override fun generatedComponent(): Any {
        if (component == null) {
            synchronized(componentLock) {
                if (component == null) {
                    component = FragmentComponentManager(this)
                }
            }
        }
        return component!!.generatedComponent()
    }

    override fun clear() {

    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * With no base context it returns null, unless the context fix is disabled; in that case it
     * returns the wrapper built during an earlier attach.
     */
    override fun getContext(): Context? {
        val context = super.getContext()
        if (context == null) {
            if (!disableGetContextFix) {
                return null
            }
        }
        initHiltInternal()
        return contextWrapper
    }

    private fun getDataFragment(): DataFragment {
        return parentFragment as DataFragment
    }

    /**
     * Builds the wrapper only once, reading the fix flag from the same base context.
     */
    private fun initHiltInternal() {
        if (contextWrapper == null) {
            val context =  super.getContext()
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Reads the data controller and the category table from the app module. The factory's provider
     * builds a new PressureViewModel on each get call.
     */
    private fun injectOnce() {
        if (!injected) {
            injected = true
            val generatedComponent = generatedComponent() as AppComponent
            val appModule = generatedComponent.appModule
            data = appModule.dataControllerProvider.get() as UserDataController
            categoryFlyweight = CategoryFlyweight.getInstance(appModule.context())
            // The factory's view model gets its userData from the provider. That may or may not be
            // the same object as data, depending on the provider's scope.
            factory = PressureViewModelFactory(Provider {
                PressureViewModel(appModule.dataControllerProvider.get() as UserDataController)
            })
        }
    }

    private fun onAttachInternal(context: Context) {
        super.onAttach(context)
        initHiltInternal()
        injectOnce()
    }

    /**
     * MeasurementCategory decides hypotension from the picker values, the current user, the data
     * controller and the mediator's calendar time; the sys/dia table lookup is used only when
     * there is no hypotension.
     */
    private fun updateColors(force: Boolean) {
        data.getCurrentUser2()
        val sys = binding.sysPicker.value
        val dia = binding.diaPicker.value
        val user = data.getCurrentUser2()
        val result = MeasurementCategory(categoryFlyweight, sys, dia, user, data, getDataFragment().mediator.calendar.timeInMillis)
        val category = if (result.isHypotension) {
            categoryFlyweight.hypotomia()
        } else {
            categoryFlyweight.categories().getCategory(sys, dia)
        }
        val lastCategory1 = lastCategory
        // Unless forced, the background is only redrawn when the category changes
        if (!force && (lastCategory1 == null || category.id == lastCategory1.id) && lastCategory1 != null) {
            lastCategory = category
            return
        }
        val color = category.color
        val background = binding.bg.background as GradientDrawable
        // The category colour sits in the middle stop between two transparent stops, which gives a
        // band of colour that fades out at both edges.
        background.setColors(intArrayOf(Color.TRANSPARENT, color, Color.TRANSPARENT))
        binding.category.text = category.name
        lastCategory = category
    }

    companion object {
        /**
         * Argument keys for preset picker values; the preset is used only when all three are
         * supplied.
         */
        private const val KEY_DIA = "KEY_DIA"
        private const val KEY_DUMMY = "KEY_DUMMY"
        private const val KEY_PUL = "KEY_PUL"
        private const val KEY_SYS = "KEY_SYS"
    }
}
