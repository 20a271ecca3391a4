/*
 * Notified with a page position once that page's layout is inflated.
 */
package com.ralbelix.myheart.helpers;

public interface ViewPagerListener {
    public void onViewPagerLayoutInflated(int position);
}
