/*
 * Feeds one observed value into a BackupSetupFragment, with caseId choosing how to treat it: 0
 * takes a backup list, 2 takes a backup state, and 1 or any other id takes an error, which the
 * default branch also logs. The list and state cases read the fragment's adapter and binding, so
 * those must be set first or an UninitializedPropertyAccessException is thrown.
 */
package app.backup;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import timber.log.Timber;

import app.databinding.AbstractRecordBinding;
import app.backup2.BackupListAdapter;

/** Reacts to backup list and backup state updates of a {@link BackupSetupFragment}. */
public final class BackupStateHandler extends Lambda implements Function1 {
    public final BackupSetupFragment fragment;
    public final int caseId;

    public BackupStateHandler(BackupSetupFragment fragment, int i) {
        // Arity 1: invoke takes the single observed value and returns Unit whenever it returns
        // normally.
        super(1);
        this.caseId = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        BackupSetupFragment backupSetupFragment = this.fragment;
        switch (this.caseId) {
            case 0:
                List list = (List) obj;
                BackupListAdapter listAdapter = backupSetupFragment.adapter;
                if (listAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The whole list replaces the old items, and notifyDataSetChanged redraws every
                // row.
                listAdapter.items = list;
                listAdapter.notifyDataSetChanged();
                AbstractRecordBinding abstractRecordBinding = backupSetupFragment.binding;
                if (abstractRecordBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                BackupStatus pressureViewModel = (BackupStatus) backupSetupFragment.getBackupViewModel().getState().getValue();
                // The footer follows the active flag of the state the view model holds now; with
                // no state yet, it is set to null, not false.
                abstractRecordBinding.setFooterVisible(pressureViewModel != null ? Boolean.valueOf(pressureViewModel.active) : null);
                // An empty list still replaces the items, then also shows a long toast (duration 1
                // is Toast.LENGTH_LONG).
                if (list.isEmpty()) {
                    Toast.makeText(backupSetupFragment.getContext(), 2131951686, 1).show();
                }
                return unit;
            case 1:
                backupSetupFragment.handleBackupError((Throwable) obj);
                return unit;
            case 2:
                BackupStatus pressureViewModel2 = (BackupStatus) obj;
                Timber.d("Backup state " + pressureViewModel2);
                boolean z = pressureViewModel2 instanceof BackupSuccess;
                BackupOperation restoreOperation = BackupOperation.RESTORE;
                BackupOperation deleteOperation = BackupOperation.DELETE;
                BackupOperation backupOperation = BackupOperation.BACKUP;
                // A success re-enables backup after BACKUP or DELETE, but only BACKUP and RESTORE
                // show a toast; any other operation does nothing here.
                if (z) {
                    Timber.d("Backed up data");
                    BackupOperation backupResult = ((BackupSuccess) pressureViewModel2).operation;
                    if (Intrinsics.areEqual(backupResult, backupOperation)) {
                        backupSetupFragment.enableBackupIfPermitted();
                        Toast.makeText(backupSetupFragment.getContext(), 2131952208, 1).show();
                    } else if (Intrinsics.areEqual(backupResult, deleteOperation)) {
                        backupSetupFragment.enableBackupIfPermitted();
                    } else if (Intrinsics.areEqual(backupResult, restoreOperation)) {
                        Toast.makeText(backupSetupFragment.getContext(), 2131952117, 1).show();
                    }
                } else if (pressureViewModel2 instanceof BackupFailure) {
                    // A failure goes to handleBackupError whatever its operation; a toast follows
                    // for BACKUP or RESTORE, and none for DELETE.
                    BackupFailure backupFailure = (BackupFailure) pressureViewModel2;
                    Timber.e(backupFailure.error);
                    backupSetupFragment.handleBackupError(backupFailure.error);
                    BackupOperation backupResult2 = backupFailure.operation;
                    if (Intrinsics.areEqual(backupResult2, backupOperation)) {
                        Toast.makeText(backupSetupFragment.getContext(), 2131951682, 1).show();
                    } else if (!Intrinsics.areEqual(backupResult2, deleteOperation) && Intrinsics.areEqual(backupResult2, restoreOperation)) {
                        Toast.makeText(backupSetupFragment.getContext(), 2131952318, 1).show();
                    }
                }
                AbstractRecordBinding abstractRecordBinding2 = backupSetupFragment.binding;
                if (abstractRecordBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The footer is updated from this state only when detailsVisible is exactly TRUE;
                // null or FALSE leaves it unchanged. For example, a BackupSuccess with DELETE and
                // hidden details re-enables backup, shows no toast and keeps the footer as it was.
                if (Intrinsics.areEqual(abstractRecordBinding2.detailsVisible, Boolean.TRUE)) {
                    AbstractRecordBinding abstractRecordBinding3 = backupSetupFragment.binding;
                    if (abstractRecordBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    abstractRecordBinding3.setFooterVisible(pressureViewModel2.active);
                }
                return unit;
            // Unlike case 1, this path logs the throwable with Timber before handing it to
            // handleBackupError.
            default:
                Throwable th = (Throwable) obj;
                Timber.e(th);
                backupSetupFragment.handleBackupError(th);
                return unit;
        }
    }
}
