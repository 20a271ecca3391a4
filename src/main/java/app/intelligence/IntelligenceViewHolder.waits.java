package app.intelligence;

// Left out of the build (excluded-sources.txt): the app's code cut from IntelligenceViewHolder, verbatim from the
// first commit (the class keeps a commented copy at each cut): the default kind, the junk-app
// row (TextImageItem missing, ItemTextImageBinding excluded). Restore each in IntelligenceViewHolder.java when what it waits for
// compiles, and delete it here.

import app.databinding.ItemTextImageBinding;
import app.databinding.TextImageBinding;
import app.items.TextImageItem;

public final class IntelligenceViewHolder extends ListViewHolder {

	@Override
	public final void bind(ListItem item) {
		// The switch has only a default arm, so every kind binds as a text-image row.
		switch (kind) {
			default -> {
				// The item must be a TextImageItem, or the cast throws.
				var this_ = (TextImageItem) item;
				// Stores the bound item in the listener field, which for this kind holds no click
				// listener.
				listener = this_;
				// The binding must be an ItemTextImageBinding; any other binding throws
				// ClassCastException.
				var binding = (ItemTextImageBinding) (TextImageBinding) this.binding;
				binding.setItem(this_);
			}
		}
	}
}
