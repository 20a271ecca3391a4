/*
 * Shows one section of the statistics list as a titled, horizontally scrolling carousel of cards.
 * The constructor builds the carousel once, setting its layout, paging touch slop, adapter and
 * spacing. bind then fills it from an IntelligenceSection, picking the title by section type and
 * hiding the title or subtitle when they are empty.
 */
package com.ralbelix.myheart.intelligence

import adapters.AdapterItem
import adapters.ItemViewHolder
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.x_2
import cards.CarouselAdapter
import cards.TypeListener
import com.ralbelix.myheart.R
import databinding.IntelligencePagerBinding
import format.MeasurementFormatter
import helpers.ChartHelper
import stats.IntelligenceSection

class IntelligencePagerViewHolder
    (val binding: IntelligencePagerBinding, typeListener: TypeListener, helper: ChartHelper, formatter: MeasurementFormatter, parent: ViewGroup) : ItemViewHolder(binding.root){

    // Read from the root view on each access instead of being stored.
    private val context: Context get() = binding.root.context
    private val adapter = CarouselAdapter(typeListener,helper,formatter,parent)
    private val snapHelper = x_2()

    init{
        binding.carousel.layoutManager = object: LinearLayoutManager(context,RecyclerView.HORIZONTAL,false){
            override fun r(): Boolean {
                return false
            }
        }
        // Paging slop needs a longer drag before scrolling starts, so small horizontal movements
        // are not taken as swipes.
        binding.carousel.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
        binding.carousel.adapter = adapter
        binding.carousel.setHasFixedSize(true)
        binding.carousel.addItemDecoration(SpacingItemDecoration(binding.root.context,R.dimen.card_spacing))
    }

    override fun bind(model: AdapterItem) {
        // Any item that is not an IntelligenceSection throws ClassCastException here.
        model as IntelligenceSection
        if (model.snap) snapHelper.a(binding.carousel)
        // The adapter update is posted to the root view's queue, so it runs after bind returns
        // rather than during the current layout.
        binding.root.post { adapter.update(model) }

        // PRO sections get a null title, and the visibility check below then hides the title view.
        binding.title.text = when (model.type) {
            IntelligenceSection.Type.TREND -> context.getText(R.string.statistics_title)
            IntelligenceSection.Type.FACTOR -> context.getString(R.string.blood_pressure_factor)
            IntelligenceSection.Type.MISC -> context.getString(R.string.settings_title_miscellaneous)
            IntelligenceSection.Type.PRO -> null
        }

        // A null subtitle leaves the old text in a recycled holder, but the group is hidden
        // further down, so it never shows.
        model.subtitle?.let { binding.subtitle.text = it }

        binding.title.visibility = if (binding.title.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.subtitleGroup.visibility = if (model.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private class SpacingItemDecoration(context: Context, dimenRes: Int) :
        RecyclerView.ItemDecoration() {
        private val horizontalSpacing: Int = context.resources.getDimensionPixelSize(dimenRes)
        private val verticalSpacing: Int = context.resources.getDimensionPixelSize(dimenRes)
        /**
         * Every card gets the spacing on all four sides, so neighbours are separated by twice the
         * value; for example, an 8px dimension leaves a 16px gap between cards and 8px at each
         * end.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = (view.layoutParams as RecyclerView.LayoutParams).a()
            outRect.set(0, 0, 0, 0)
            outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing)
        }
    }

    companion object{
        /**
         * View type id used to choose this holder.
         */
        const val ITEM_TYPE: Int = 0
    }
}
