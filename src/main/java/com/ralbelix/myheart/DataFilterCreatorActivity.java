/*
 * Builds the new-filter form screen. It looks up the form's views, hands each one to the injected
 * FilterForm by direct field assignment, wires four date and time views to a shared ClickListener,
 * and only then calls initialize, so the controller has every field filled. The save item's view
 * reaches the controller once the menu is created, and choosing save writes the filters and closes
 * the activity.
 */
package com.ralbelix.myheart;

import listeners.ClickListener;

import app.internal.utils.ActionBarHelper;

import logging.Logs;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.base2.BaseActivity;
import app.base.InjectedSettingsActivity;

import dagger.hilt.android.AndroidEntryPoint;

import app.filter3.FilterForm;

import javax.inject.Inject;

@AndroidEntryPoint
public class DataFilterCreatorActivity extends InjectedSettingsActivity
{
    @Override public final String screenName()
    {
        return "Filter creator";
    }

    /**
     * Hilt fills this during super.onCreate, so it is set before any of its fields are assigned
     * below.
     */
    @Inject public FilterForm controller;
    private static final int LAYOUT = R.layout.activity_new_filter;

    @Override public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LAYOUT);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        ActionBarHelper.setupActionBar(this,"");

        // Looked up as plain View and cast on assignment; each must have the cast's type in
        // activity_new_filter or onCreate throws ClassCastException.
        View startDateView = findViewById(R.id.new_filter_start_date_view);
        View endDateView = findViewById(R.id.new_filter_end_date_view);
        View endTimeView = findViewById(R.id.new_filter_end_time_view);
        View startTimeView = findViewById(R.id.new_filter_start_time_view);
        View typeLayout = findViewById(R.id.new_filter_type_layout);
        View categoryLayout = findViewById(R.id.new_filter_category_layout);
        View typeCheckBoxB = findViewById(R.id.new_filter_type_checkBox_b);
        View typeCheckBoxA = findViewById(R.id.new_filter_type_checkBox_a);
        View typeCheckBoxC = findViewById(R.id.new_filter_type_checkBox_c);
        View typeCheckBoxD = findViewById(R.id.new_filter_type_checkBox_d);
        View startDateEdit = findViewById(R.id.new_filter_start_date_edit);
        View endDateEdit = findViewById(R.id.new_filter_end_date_edit);
        View repeatCheck = findViewById(R.id.new_filter_repeat_check);
        View reminderCheck = findViewById(R.id.new_filter_reminder_check);
        View alarmCheck = findViewById(R.id.new_filter_alarm_button);
        View noteCheck = findViewById(R.id.new_filter_note_check);
        View archiveCheck = findViewById(R.id.new_filter_archive_check);
        View locationCheck = findViewById(R.id.new_filter_location_check);
        View exportCheck = findViewById(R.id.new_filter_export_check);
        View privateCheck = findViewById(R.id.new_filter_private_check);

        // Controller field names do not follow the view ids, e.g. the archive check fills
        // tagsAndToggle and the export check isolatedToggle, so match by these pairs rather than
        // by name.
        controller.tagsAndToggle = (CompoundButton) archiveCheck;
        controller.startDateView = (TextView) startDateView;
        controller.endDateView = (TextView) endDateView;
        controller.endTimeView = (TextView) endTimeView;
        controller.startTimeView = (TextView) startTimeView;
        controller.typeLayout = (LinearLayout) typeLayout;
        controller.categoryLayout = (LinearLayout) categoryLayout;
        controller.typeCheckBoxB = (CheckBox) typeCheckBoxB;
        controller.typeCheckBoxA = (CheckBox) typeCheckBoxA;
        controller.timeStartToggle = (CheckBox) typeCheckBoxC;
        controller.timeEndToggle = (CheckBox) typeCheckBoxD;
        controller.startDateEdit = (EditText) startDateEdit;
        controller.endDateEdit = (EditText) endDateEdit;
        controller.lastDaysToggle = (CheckBox) repeatCheck;
        controller.tagsToggle = (CheckBox) reminderCheck;
        controller.categoriesToggle = (CheckBox) alarmCheck;
        controller.untaggedToggle = (CheckBox) noteCheck;
        controller.jnc8Toggle = (CheckBox) locationCheck;
        controller.hypotomiaToggle = (CheckBox) privateCheck;
        controller.isolatedToggle = (CheckBox) exportCheck;

        // The index selects which date or time picker the shared listener opens: 0 end date, 1
        // end time, 2 start date, 3 start time (the fields each view shows in the form).
        startDateView.setOnClickListener(new ClickListener(this, 0));
        endDateView.setOnClickListener(new ClickListener(this, 1));
        endTimeView.setOnClickListener(new ClickListener(this, 2));
        startTimeView.setOnClickListener(new ClickListener(this, 3));

        // Kept last so every view field and click listener is in place before the controller
        // starts using them.
        controller.initialize();
    }

    @Override public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        // Looked up in the activity right after inflation; the controller stores whatever this
        // returns, null included.
        View viewById = findViewById(R.id.action_save);
        controller.emptyView = viewById;
        ActionBarHelper.styleMenu(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Save writes the filters and finishes, then still falls through to the superclass, whose
        // result is returned; other items go straight there.
        if(item.getItemId() == R.id.action_save) {
            controller.saveFilters();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public final void onResume()
    {
        super.onResume();
        // Reapplied on each resume, so returning to the form restores its title.
        setTitle(R.string.title_new_filter);
        Logs.logScreen(this, "DataFilterCreatorActivity", "Filter setup");
    }



}
