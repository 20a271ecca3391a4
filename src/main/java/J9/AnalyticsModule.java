package J9;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View binding of a one-text row (the home list's section header): the root is the text view.
 */
public final class AnalyticsModule {
	public final TextView root;
	public final TextView label;

	public AnalyticsModule(TextView root) {
		this.root = root;
		// Both fields hold the same view, because the row's root is itself the label.
		this.label = root;
	}

	public static AnalyticsModule inflate(LayoutInflater inflater, ViewGroup parent, int layoutId) {
		return new AnalyticsModule((TextView) inflater.inflate(layoutId, parent, false));
	}
}
