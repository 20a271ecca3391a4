/*
 * Hosts the category picker screen in one container layout, adding a new CategoryPickerFragment
 * under a fixed tag on first creation and reattaching the one the fragment manager already holds,
 * so recreation never stacks two copies.
 */
package com.ralbelix.myheart;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.base.InjectedSettingsActivity;

import categorypicker.CategoryPickerFragment;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CategoryPickerActivity extends InjectedSettingsActivity
{
    @Override public final String screenName()
    {
        return "Categories";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);

        androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();

        // This lookup tag must equal the tag passed to add below, or every recreation would add a
        // second fragment.
        Fragment fragment = fm.findFragmentByTag("ca.c");

        FragmentTransaction transaction = fm.beginTransaction();

        if(fragment == null) {
            fragment = new CategoryPickerFragment();
            transaction.add(R.id.container, fragment, "ca.c");
        } else {
            transaction.attach(fragment);
        }

        transaction.commit();
    }


}
