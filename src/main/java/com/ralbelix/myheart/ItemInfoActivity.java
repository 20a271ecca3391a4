/*
 * Builds the record details screen in onCreate: it inflates activity_item_info, wires a
 * RecordDetailsBinder with the app's data controller, a CategoryFlyweight from the generated
 * component, the shared disposables and the layout's views, then binds the Measurement parcelled
 * under ITEM_ID. The binder's fields are all set before bindRecord runs. The disposables are
 * disposed in onDestroy.
 */
package com.ralbelix.myheart;

import android.os.Bundle;

import app.base.AppComponentImpl;
import app.base2.BaseActivity;
import app.filter3.RecordDetailsBinder;
import app.measurement.Measurement;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * A record's details screen, opened by a tap on a history row with the record under ITEM_ID:
 * RecordDetailsBinder fills its views (date, time, values, weight, pulse pressure, mean pressure,
 * category, note and tags).
 */
public class ItemInfoActivity extends BaseActivity {

    /**
     * Shared with the binder, so whatever it adds here is disposed together when the screen is
     * destroyed.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final String screenName() {
        return "Info";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_info);
        MyHeartApplication app = (MyHeartApplication) getApplication();
        RecordDetailsBinder binder = new RecordDetailsBinder();
        binder.context = this;
        binder.controller = app.data;
        // The cast expects the application's generated component to be AppComponentImpl. Any other
        // component type throws ClassCastException here.
        binder.dataSource = (CategoryFlyweight) ((AppComponentImpl) app.generatedComponent()).categoryFlyweightProvider.get();
        binder.disposables = disposables;
        binder.noteContainer = findViewById(R.id.info_note_container);
        binder.noteText = findViewById(R.id.info_note);
        binder.footerView = findViewById(R.id.info_tags_container);
        binder.titleView = findViewById(R.id.info_tags);
        binder.dateView = findViewById(R.id.info_date);
        binder.timeView = findViewById(R.id.info_time);
        binder.valueLView = findViewById(R.id.info_systolic);
        binder.valueMView = findViewById(R.id.info_diastolic);
        binder.valueNView = findViewById(R.id.info_pulse);
        binder.scoreView = findViewById(R.id.info_weight);
        binder.differenceView = findViewById(R.id.info_pulse_pressure);
        binder.percentView = findViewById(R.id.info_map);
        binder.labelView = findViewById(R.id.info_category);
        binder.colorBadge = findViewById(R.id.info_category_badge);
        // Runs last so the binder already holds every view and source it needs. Without an ITEM_ID
        // extra, getParcelableExtra yields null, which is passed on.
        binder.bindRecord((Measurement) getIntent().getParcelableExtra("ITEM_ID"));
    }

    @Override
    public void onDestroy() {
        // Disposing comes before super.onDestroy.
        disposables.dispose();
        super.onDestroy();
    }
}
