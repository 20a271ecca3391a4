package tags

import android.content.Context
import android.widget.EditText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralbelix.myheart.R

/**
 * The dialog of one tag of a form's tag picker (a chip's close icon in edit mode): its name in a
 * text field; rename passes a changed non-blank name on, delete passes the tag on.
 */
class TagEditDialog(val context: Context, val listener: Listener, val selected: Tag) {

    interface Listener {
        fun onTagRenamed(tag: Tag)

        fun onTagDeleted(tag: Tag)
    }

    fun show() {
        // Starts with the current name so rename edits it in place.
        val name = EditText(context).apply { setText(selected.name) }
        MaterialAlertDialogBuilder(context)
            .setView(name)
            .setPositiveButton(R.string.tag_rename) { _, _ ->
                val newName = name.text.toString().trim()
                // Trimmed first, so a blank or unchanged name sends nothing and the dialog just
                // closes.
                if (newName.isNotEmpty() && newName != selected.name) {
                    // A new Tag with the same id and selection, as Tag's properties are read-only.
                    listener.onTagRenamed(Tag(selected.id, newName, selected.isSelected))
                }
            }
            .setNeutralButton(R.string.history_item_delete) { _, _ -> listener.onTagDeleted(selected) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
