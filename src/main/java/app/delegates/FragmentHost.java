package app.delegates;

/**
 * A screen whose action needs the storage permission: {@link ForwardingAdapter} calls back here
 * once the permission is there.
 */
public interface FragmentHost {
    /**
     * Called once the storage permission is granted, or at once from Android 10 on.
     */
    void showHelpDialog();
}
