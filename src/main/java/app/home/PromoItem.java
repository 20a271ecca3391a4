package app.home;

/**
 * The menu tab's premium promotion row, shown to free users only. One shared instance; priority 0
 * puts it at the top of the list.
 */
public final class PromoItem extends BaseListItem {
    public static final PromoItem INSTANCE = new PromoItem();

    private PromoItem() {
        // Priority 0 is below every section number, the lowest being Tip's 100.
        super(0);
    }

    @Override
    public final int getLayoutId() {
        return 2131558584;
    }

    @Override
    public final Object getItemId() {
        // A fixed id: only one promo row can be in a list at a time.
        return "promo";
    }
}
