/*
 * Hosts the filters list screen in the shared container layout, adding a FiltersFragment under the
 * tag "aa.c" on first creation and reattaching the existing one otherwise, so recreation keeps a
 * single instance.
 */
package com.ralbelix.myheart;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.base2.BaseActivity;
import app.base.InjectedSettingsActivity;

import dagger.hilt.android.AndroidEntryPoint;

import app.filter.FiltersFragment;

@AndroidEntryPoint
public class FiltersActivity extends InjectedSettingsActivity
{
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);

        androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();

        // This tag and the one passed to add must stay equal, or each recreation would stack a
        // second fragment.
        Fragment fragment = fm.findFragmentByTag("aa.c");

        FragmentTransaction transaction = fm.beginTransaction();

        if(fragment == null) {
            fragment = new FiltersFragment();
            transaction.add(R.id.container, fragment, "aa.c");
        } else {
            transaction.attach(fragment);
        }

        transaction.commit();
    }

    @Override public final String screenName() {
        return "Filters list";
    }


}
