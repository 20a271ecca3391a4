/*
 * A blank list row with its own fixed layout; SPACER uses priority 10000.
 */
package app.home;

public final class SpacerItem extends BaseListItem {
    public static final SpacerItem SPACER = new SpacerItem(10000);

    public SpacerItem(int priority) {
        super(priority);
    }

    @Override
    public final int getLayoutId() {
        return 2131558586;
    }

    @Override
    public final Object getItemId() {
        // No class shown overrides hashCode, so this id is identity based and each instance gets
        // its own.
        return Integer.valueOf(hashCode());
    }
}
