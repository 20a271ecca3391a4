package app.intelligence;

// Left out of the build (excluded-sources.txt): the app's code cut from IntelligenceViewHolder, verbatim from the
// first commit (the class keeps a commented copy at each cut): kind 1, the category graph card
// (CategoryGraph: no file holds it; GraphDataHelper, excluded) and the default kind, the junk-app row (TextImageItem
// missing, ItemTextImageBinding excluded). Restore each in IntelligenceViewHolder.java when what it waits for
// compiles, and delete it here.

import com.ralbelix.extras.ui.plot.graph.CategoryGraph;
import app.category.CategoryFlyweight;
import app.databinding.ItemTextImageBinding;
import app.databinding.TextImageBinding;
import app.items.TextImageItem;
import app.di.component.UserDataController;
import app.internal.utils.GraphDataHelper;
import app.ui.cards.ArrayListItem;
import app.util3.TypedHolder;

public final class IntelligenceViewHolder extends ListViewHolder {
	/**
	 * Kind 1: category graph card; highlight markers use the current user at construction time,
	 * not at bind time.
	 */
	public IntelligenceViewHolder(TypedHolder binding, UserDataController data, CategoryFlyweight categories,
									ViewGroup parent, ModeSwitcher listener) {
		super((MaterialCardView) binding.primary);
		kind = 1;
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(listener, "listener");
		var root = (MaterialCardView) binding.primary;
		this.binding = binding;
		this.listener = listener;
		CardUtils.style(root, parent);
		GraphDataHelper.addHighlightMarkers(root.getContext(), data.getCurrentUser2(), categories, (CategoryGraph) binding.tertiary);
		((MaterialCardView) binding.secondary).setOnClickListener(new ClickDispatcher(9, this));
	}

	@Override
	public final void bind(ListItem item) {
		switch (kind) {
			case 1 -> {
				var item_ = (ArrayListItem) item;
				Intrinsics.checkNotNullParameter(item_, "item");
				((CategoryGraph) ((TypedHolder) this.binding).tertiary).setData(item_.items);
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
