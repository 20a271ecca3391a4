/*
 * Shows a fixed list of acknowledgement lines in a vertical RecyclerView under the app toolbar,
 * handing the strings to ListAdapter in the order they are added, while onResume sets the title
 * and logs the screen.
 */
package com.ralbelix.myheart;

import app.backup2.ListAdapter;

import app.internal.utils.ActionBarHelper;

import logging.Logs;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base2.BaseActivity;

public class CreditsActivity extends BaseActivity
{
    @Override public final String screenName()
    {
        return "Credits";
    }

    private static final int LAYOUT = R.layout.activity_credits;

    @Override public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LAYOUT);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        ActionBarHelper.setupActionBar(this,"");

        RecyclerView viewById = findViewById(R.id.list);
        // Vertical, the layout manager's default orientation.
        viewById.setLayoutManager(new LinearLayoutManager(this));
        // Lets RecyclerView skip re-measuring itself when adapter contents change, which holds
        // here because the list is filled once before the adapter is set.
        viewById.setHasFixedSize(true);

        // Entries show in insertion order, and these literals are not taken from string resources,
        // so they are not translated with the rest of the UI.
        List<String> data = new ArrayList<>();
        data.add("To Anna, my loving wife and the best friend for continuous support, help, advice and standing by my side");
        data.add("To my parents and sister for love, patience and education, which allowed me to fulfill my dreams.");
        data.add("Alex Sample, Chris Example and my family in Germany for the help with German translation.");
        data.add("To my uncle Marek for the first version of Russian translation");
        data.add("Ivan B. Testov for many corrections and ongoing support for Russian translation");
        data.add("Peter Example for Hungarian translation and support");
        data.add("Eva from the translators.example team for Slovak translation and support");
        data.add("Tom Sample for support and translation to Dutch");
        data.add("All the people e-mailing me about the issues they found in the app, features that they would like to have or simply telling \"Hi\"");
        data.add("To all whose I forgot to mention and helped me in any way.");

        viewById.setAdapter(new ListAdapter(this, data));
    }

    @Override public final void onResume()
    {
        super.onResume();
        // Set on every resume rather than once in onCreate, so the title is reapplied each time
        // the screen comes back to the foreground.
        setTitle(R.string.credits);
        Logs.logScreen(this, "CreditsActivity", "Credits");
    }



}
