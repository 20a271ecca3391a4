/*
 * PreferenceFragment subclass that adds nothing; all of its behavior is inherited.
 */
package com.ralbelix.myheart.fragments;

import android.preference.PreferenceFragment;

public class Preferences extends PreferenceFragment
{
}
