/*
 * Shows three number pickers for systolic, diastolic and pulse values, reports every value to the
 * callback, and colours a category strip from the systolic and diastolic values plus a baseline
 * record. Calls must come in order. a(context) registers the fragment with the host.
 * a(savedInstanceState) creates the view model. The inflating a() sets binding. The view a() then
 * uses all of these. The pickers are filled either from three saved integers in k()'s bundle or
 * from the view model's latest measurement. The subscription for the latest measurement is cleared
 * in y().
 */
package com.ralbelix.myheart.input

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.ralbelix.myheart.R
import com.ralbelix.myheart.classification.categories.PressureCategory
import com.ralbelix.myheart.data.DataRepository
import com.ralbelix.myheart.data.category.CategoryFactory
import com.ralbelix.myheart.databinding.DataPressureBinding
import com.ralbelix.myheart.helpers.ColorHelper
import com.ralbelix.myheart.input.PressureViewModel.PressureMeasurement
import io.reactivex.functions.Consumer
import javax.inject.Inject
import mobi.obsario.view.picker.NumberPickerView

class PressureInputFragment : dagger.android.a.b_2(), ClearableInput {
  @Inject
  lateinit var categoryFlyweight: CategoryFactory

  @Inject
  lateinit var data: DataRepository

  @Inject
  lateinit var factory: ViewModelFactory

  @Inject
  lateinit var parent: InputHost

  lateinit var callback: InputCallback

  /**
   * Category shown after the last updateCategory call; null until the first call, which forces
   * that call to redraw.
   */
  private var lastCategory: PressureCategory? = null
  private var viewModel: PressureViewModel? = null
  private lateinit var binding: DataPressureBinding

  /**
   * Holds the latest-measurement subscription so that y() can clear it.
   */
  private val disposables = io.reactivex.b.b_2()

  override fun a(context: Context) {
    super.a(context)
    // parent is injected, so injection must be complete before this line runs.
    parent.inputs.add(this)
  }

  override fun a(savedInstanceState: Bundle?) {
    super.a(savedInstanceState)
    // Must run before the view a(), which dereferences viewModel with !!.
    viewModel = ViewModelProviders.of(this, factory).get(PressureViewModel::class.java)
  }

  override fun a(inflater: LayoutInflater, container: ViewGroup?): View {
    binding = DataPressureBinding.inflate(inflater, container)
    binding.systolicPicker.setActiveNumberColor(ColorHelper.getSystolicColor())
    binding.diastolicPicker.setActiveNumberColor(ColorHelper.getDiastolicColor())
    binding.pulsePicker.setActiveNumberColor(ColorHelper.getPulseColor())
    return binding.root
  }

  override fun a(view: View, savedInstanceState: Bundle?) {
    super.a(view, savedInstanceState)
    // Sends the starting picker values so the callback holds all three before any change; callback
    // is lateinit and must be assigned before this runs.
    callback.onSystolicChanged(binding.systolicPicker.getValue())
    callback.onDiastolicChanged(binding.diastolicPicker.getValue())
    callback.onPulseChanged(binding.pulsePicker.getValue())

    binding.systolicPicker.setOnValueChangedListener(
        object : NumberPickerView.OnValueChangedListener {
          override fun onValueChanged(newVal: Int) {
            callback.onSystolicChanged(newVal)
            updateCategory(false)
          }
        }
    )
    binding.diastolicPicker.setOnValueChangedListener(
        object : NumberPickerView.OnValueChangedListener {
          override fun onValueChanged(newVal: Int) {
            callback.onDiastolicChanged(newVal)
            updateCategory(false)
          }
        }
    )
    binding.pulsePicker.setOnValueChangedListener(
        object : NumberPickerView.OnValueChangedListener {
          override fun onValueChanged(newVal: Int) {
            callback.onPulseChanged(newVal)
            updateCategory(false)
          }
        }
    )
    binding.dataCategoryColor.setBackgroundResource(R.drawable.bottom_rounded_corners)

    // Forced so the strip is drawn even when lastCategory already holds a category.
    updateCategory(true)

    if (savedInstanceState != null)
      // When state is being restored, the progress overlay is hidden at once instead of fading.
      binding.scrollersProgress.alpha = 0f

    // Each value is read only if its key exists, so a missing key yields null rather than getInt's
    // default of 0.
    val savedSys = k()?.takeIf { it.containsKey(sysKey) }?.getInt(sysKey)
    val savedDia = k()?.takeIf { it.containsKey(diastolicKey) }?.getInt(diastolicKey)
    val savedPul = k()?.takeIf { it.containsKey(pulseKey) }?.getInt(pulseKey)

    // All three values are needed; if even one is missing, the pickers are filled from the latest
    // measurement instead.
    if (savedSys != null && savedDia != null && savedPul != null) {
      binding.systolicPicker.setValue(savedSys)
      binding.diastolicPicker.setValue(savedDia)
      binding.pulsePicker.setValue(savedPul)
      binding.scrollersProgress.visibility = View.GONE
    } else
      // Prefill the pickers with the latest measurement unless state is being restored
      disposables.a(
          viewModel!!.getLatestMeasurement()
              .b(Consumer<PressureMeasurement> {
                val (sys, dia, pul) = it
                // Checked again inside the consumer so that restored picker values are not
                // overwritten when the measurement arrives.
                if (savedInstanceState == null) {
                  binding.systolicPicker.value = sys
                  binding.diastolicPicker.value = dia
                  binding.pulsePicker.value = pul
                  binding.scrollersProgress.animate()
                      .alpha(0f)
                      .setDuration(500)
                      .start()
                }
              })
      )
    e(null)
  }

  override fun d(outState: Bundle) {
    // Only this boolean is written here.
    outState.putBoolean("KEY_DUMMY", true)
    super.d(outState)
  }

  override fun y() {
    // Clears subscriptions before the superclass call, so the measurement consumer stops running
    // from this point.
    disposables.c()
    super.y()
  }

  override fun onDataCleared() {
  }

  // Redraws the category indicator only when forced or when the category changed
  fun updateCategory(force: Boolean) {
    val baseline = data.getBaselineRecord()
    val systolic = binding.systolicPicker.getValue()
    val diastolic = binding.diastolicPicker.getValue()
    // The classification uses the baseline record; hypotension picks the fixed hypotension
    // category, and any other result looks up the standard table by systolic and diastolic.
    val classification = categoryFlyweight.classify(baseline, systolic, diastolic)
    val category = if (classification.isHypotension())
      categoryFlyweight.hypotomiaStandard
    else
      categoryFlyweight.bpStandard.getCategory(systolic, diastolic)

    // Compares ids, so moving systolic from 120 to 121 inside the same category skips the redraw.
    if (force || lastCategory == null || category.id != lastCategory!!.id) {
      val color = category.color
      (binding.dataCategoryColor.background as GradientDrawable)
          .setColors(intArrayOf(Color.TRANSPARENT, color, Color.TRANSPARENT))
      binding.dataCategoryText.text = category.name
    }
    // Updated even when nothing was redrawn.
    lastCategory = category
  }

  companion object {
    /**
     * Bundle keys read in the view a().
     */
    private var sysKey = "KEY_SYS"
    private var diastolicKey = "KEY_DIA"
    private var pulseKey = "KEY_PUL"
  }
}
