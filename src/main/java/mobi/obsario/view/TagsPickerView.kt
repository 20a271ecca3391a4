/*
 * Shows a list of tags as checkable chips inside a ChipGroup that is inflated from a layout in
 * init. Assigning `items` throws away every chip and builds new ones, while `editMode` shows or
 * hides the close icons only on chips that already exist. A close-icon tap goes to
 * onTagEditListener as a delete. A check change goes both to onTagEditListener and to every
 * TagListener in tagList.
 */
package mobi.obsario.view

import tags.Tag
import tags.TagEditListener
import tags.TagListener
import com.ralbelix.myheart.R
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class TagsPickerView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    var onTagEditListener: TagEditListener? = null
    var items: List<Tag> = emptyList()
        set(value) {
            field = value
            // Every old chip is removed before the new ones are inflated, so assigning the same
            // list twice does not leave duplicate chips.
            tagsContainer.removeAllViews()
            value.forEach { tag ->
                (LayoutInflater.from(context)
                    .inflate(R.layout.box_tag_item, tagsContainer, false) as Chip)
                    .apply {
                        // A new chip always starts with its close icon hidden, even while editMode
                        // is true, because editMode only touches chips present when it is set.
                        isCloseIconVisible = false
                        closeIconTint = ColorStateList.valueOf(accentColor)
                        chipIconTint = ColorStateList.valueOf(accentColor)
                        isChecked = tag.isSelected
                        checkedIcon?.setTint(accentColor)
                        text = tag.name
                        setOnCloseIconClickListener { _ ->
                            onTagEditListener?.onTagDelete(tag)
                        }
                        setOnCheckedChangeListener { buttonView, checked ->
                            onTagEditListener?.onTagCheckedChange(buttonView.text.toString(), checked)
                            // The tag in `items` is not modified; listeners get a new Tag with the
                            // same id and name and the new checked state.
                            val changed = Tag(tag.id, tag.name, checked)
                            // Told from a copy: a listener may take itself off while it is told
                            // (the intro tour's does).
                            tagList.toList().forEach { it.onTagChanged(changed) }
                        }
                        tagsContainer.addView(this)
                    }
            }

        }
    /**
     * Callers add and remove listeners on this list directly; each listener hears every chip's
     * check change.
     */
    val tagList = ArrayList<TagListener>()
    lateinit var tagsContainer: ChipGroup

    /**
     * Resolved from the theme the first time a chip is built, and reused for every later chip.
     */
    private val accentColor by lazy {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorAccent, typedValue, true)
        typedValue.data
    }
    var editMode: Boolean = false
        set(value) {
            // Casts every child to Chip, so only Chips may ever be added to tagsContainer.
            for (pos in 0 until tagsContainer.childCount) {
                (tagsContainer.getChildAt(pos) as Chip).isCloseIconVisible = value
            }
            field = value
        }

    init {
        inflate(context, R.layout.view_tags_picker, this)
        // The `!!` makes construction fail if the inflated layout has no chips_container.
        tagsContainer = findViewById<ChipGroup>(R.id.chips_container)!!
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
