package adapter;

/**
 * The host of an editable list: gets the row the user chose to edit or delete.
 */
public interface ItemList<T> {
    /**
     * Receives the item bound to the row whose edit entry was chosen.
     */
    void onItemEdit(T item);

    void onItemDelete(T item);
}
