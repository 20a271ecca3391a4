package app.intelligence;

// Left out of the build (excluded-sources.txt): the app's code cut from IntelligenceViewHolder, verbatim from the
// first commit (the class keeps a commented copy at each cut): kind 0, the rating prompt card (waits for the rating
// listener AlarmIdAllocator kind and app/intelligence/RatingClickListener.java) and the default kind, the junk-app
// row (TextImageItem missing, ItemTextImageBinding excluded). Restore each in IntelligenceViewHolder.java when what it waits for
// compiles, and delete it here.

import android.widget.Button;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import app.alarm.AlarmIdAllocator;
import app.databinding.ItemTextImageBinding;
import app.databinding.TextImageBinding;
import app.items.TextImageItem;
import app.util3.TypedHolder;

public final class IntelligenceViewHolder extends ListViewHolder {
	/**
	 * Kind 0: rating prompt card; click listeners are attached in bind.
	 */
	public IntelligenceViewHolder(TypedHolder binding, AlarmIdAllocator ratingListener) {
		super((CardView) binding.primary);
		kind = 0;
		Intrinsics.checkNotNullParameter(ratingListener, "ratingListener");
		this.binding = binding;
		this.listener = ratingListener;
	}

	@Override
	public final void bind(ListItem item) {
		switch (kind) {
			case 0 -> {
				var this_ = (RatingPromptItem) item;
				var binding = (TypedHolder) this.binding;
				((ImageView) binding.secondary).setOnClickListener(new RatingClickListener(this, 0));
				((Button) binding.tertiary).setOnClickListener(new RatingClickListener(this, 1));
			}
			default -> {
				var this_ = (TextImageItem) item;
				// Stores the bound item in the listener field, which for this kind holds no click
				// listener.
				listener = this_;
				var binding = (ItemTextImageBinding) (TextImageBinding) this.binding;
				binding.setItem(this_);
			}
		}
	}
}
