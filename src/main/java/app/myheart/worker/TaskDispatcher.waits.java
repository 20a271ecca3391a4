package app.myheart.worker;

// Left out of the build (excluded-sources.txt): the app's members and kinds cut from TaskDispatcher, verbatim from the
// first commit: apply kind 5 (a measurement into the health client: StatsProvider, DataPointHolder, HealthApiClient,
// InsertDataCall, missing) and the default kind (the user's tags as a flow: TagRepository/SqlQuery/QueryFlows,
// unjoined), onCheckedChanged (the export screen's CSV/PDF chips; ExportDataFragment uses CheckedChangeHandler kind 20
// for them now), accept kind 13 (ItemInfoActivity's presenter) and the default kind (the history list's cursor;
// ItemListFragment starts its ExportTask itself now). Restore each in TaskDispatcher.java when what it waits for
// compiles (or its caller comes back to it), and delete it here. The library members stand in
// TaskDispatcher.library.java.

import api.HealthApiClient;
import calls.InsertDataCall;
import calls.InsertResult;
import app.di.component.MeasurementCursor;
import dao.TagDao;
import datapoints.DataMap;
import datapoints.DataRequest;
import app.measurement.Measurement;
import app.measurement.User;
import app.export.ExportDataFragment;
import export.ExportFormat;
import app.export.ExportViewModel;
import fitness.StatsProvider;
import intrinsics.NullChecks;
import itemlist.CursorLoadTask;
import app.measurements.ui.ItemListFragment;
import query.QueryFlows;
import query.SqlQuery;
import app.view.TagRepository;
import support.DataPointHolder;
import android.widget.Toast;
import com.google.android.material.chip.ChipGroup;
import com.ralbelix.myheart.ItemInfoActivity;
import java.util.HashMap;

public final class TaskDispatcher implements Callback, Listener, Function, Handler, Sink, Accessor, Consumer, Transformer, ComponentFactory, Provider, Holder, Predicate, DeferredHandler, Completer {
    @Override
    public Object apply(Object obj) {
        try {
            switch (this.kind) {
                // Writes one measurement's systolic, diastolic and pulse to the health client and
                // blocks on await until the insert completes, so this must not run on the main
                // thread.
                case 5: {
                    MeasurementCursor measurementCursor = (MeasurementCursor) obj;
                    StatsProvider statsProvider = (StatsProvider) this.target;
                    statsProvider.getClass();
                    InsertResult result;
                    try {
                        Measurement measurement = measurementCursor.getMeasurement();
                        DataPointHolder holder = DataPointHolder.create();
                        DataMap dataMap = (DataMap) holder.dataMap;
                        HashMap values = dataMap.values;
                        values.put("com.ralbelix.myheart.systolic", measurement.systolic);
                        values.put("com.ralbelix.myheart.diastolic", measurement.diastolic);
                        values.put("com.ralbelix.myheart.pulse", measurement.pulse);
                        DataRequest request = holder.build();
                        // The timestamp is forced to zero after build, overriding anything the
                        // builder set.
                        request.timestamp = 0L;
                        HealthApiClient client = statsProvider.client;
                        result = (InsertResult) client.enqueue(new InsertDataCall(client, request)).await();
                    } finally {
                        measurementCursor.close();
                    }
                    return result;
                }
                // Reads rows of (count, transport name) and records each count as dropped for
                // being too old. Column order must match the query built in kind 7.
                // Builds an observable query for the tags linked to the given user; it re-runs
                // when either listed table changes, so both join tables must be listed.
                default: {
                    User user = (User) obj;
                    TagDao tagDao = ((TagRepository) this.target).tagDao;
                    long userId = user.id;
                    tagDao.getClass();
                    SqlQuery query = SqlQuery.acquire(1,
                            "SELECT * FROM tags INNER JOIN tags_users ON tags._id=tags_users.tag_id WHERE tags_users.user_id=?");
                    // Binds the user id to the single placeholder; parameter indices start at 1.
                    query.bindLong(userId, 1);
                    String[] tables = {"tags", "tags_users"};
                    QueryCallable callable = new QueryCallable(tagDao, 10, query);
                    return QueryFlows.createFlow(tagDao.database, tables, callable);
                }
            }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onCheckedChanged(ChipGroup chipGroup, int i) {
        int instanceId = ExportDataFragment.INSTANCE_ID;
        ExportDataFragment exportDataFragment = (ExportDataFragment) this.target;
        NullChecks.checkParameter(exportDataFragment, "this$0");
        NullChecks.checkParameter(chipGroup, "group");
        // Maps the two chip ids to CSV and PDF; any other id, including none selected, leaves the
        // format unchanged.
        if (i == 2131362035) {
            ExportViewModel viewModel = exportDataFragment.getViewModel();
            viewModel.formatState.setValue(ExportFormat.CSV);
        } else if (i == 2131362581) {
            ExportViewModel viewModel = exportDataFragment.getViewModel();
            viewModel.formatState.setValue(ExportFormat.PDF);
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 13: {
                Measurement measurement = (Measurement) obj;
                ((ItemInfoActivity) this.target).measurementPresenter.show(measurement);
                return;
            }
            default: {
                MeasurementCursor measurementCursor = (MeasurementCursor) obj;
                ItemListFragment itemListFragment = (ItemListFragment) this.target;
                NullChecks.checkParameter(itemListFragment, "this$0");
                // A null or empty cursor shows a notice and closes the cursor if there is one;
                // only a non-empty cursor is handed to the load task, which then owns it.
                if (measurementCursor == null || measurementCursor.getCount() == 0) {
                    Toast makeText = Toast.makeText(itemListFragment.getContext(), 2131952122, 0);
                    makeText.setGravity(17, 0, 0);
                    makeText.show();
                    if (measurementCursor != null) {
                        measurementCursor.close();
                        return;
                    }
                    return;
                }
                (itemListFragment.loadTask = new CursorLoadTask(itemListFragment, measurementCursor)).execute(new Void[0]);
                return;
            }
        }
    }
        }
    }
}
