package app.list;

/**
 * A row of a list adapter; its view type chooses the holder the adapter builds for it.
 */
public interface ListItem {
	/**
	 * Items sharing a view type must be shown by the same holder class, since holders are reused
	 * by type.
	 */
	int getViewType();
}
