/*
 * Support-library Fragment base for the screens here; it adds no members of its own.
 */
package com.ralbelix.myheart.fragments;

import android.support.v4.app.Fragment;

public class RetainableFragment extends Fragment {
}
