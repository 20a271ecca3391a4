package app.db.dao;

import L5.L3_2;
import L5.i2_2;

import T2.A_2;
import T2.D_2;
import T2.E_2;
import T2.u_2;
import T2.w_2;
import T2.y_2;

import Ub.c_2;

import android.os.CancellationSignal;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import wd.C_2;

/**
 * Suspending access to the measurements table: reads run as a cancellable query and batch saves
 * run inside one transaction.
 */
public final class MeasurementDao {
    public final u_2 database;
    public final app.view.MeasurementDao insertionAdapter;
    public final app.view.DependencyDao deletionAdapter;

    public MeasurementDao(u_2 __db) {
        this.database = __db;
        this.insertionAdapter = new app.view.MeasurementDao(__db, 4);
        this.deletionAdapter = new app.view.DependencyDao(__db, 8);
    }

    public final Object getByUserAndBpId(long userId, String bpId, c_2 continuation) {
        // The 2 is the number of bind slots and must match the two placeholders; bind indexes
        // start at 1.
        y_2 _statement = y_2.c(2, "SELECT * FROM measurements WHERE user_id=? AND bp_id=?");
        _statement.a0(userId, 1);
        // A null bpId is bound as SQL NULL; with "=" it matches no row, so the result is null.
        if (bpId == null) {
            _statement.S(2);
        } else {
            _statement.C(2, bpId);
        }
        // Kind 3 selects the single-row branch of MeasurementQueryTask, which returns one
        // Measurement or null.
        return A_2.c(this.database, new CancellationSignal(), new MeasurementQueryTask(this, _statement, 3), continuation);
    }

    public final Object saveAllInTransaction(List list, c_2 continuation) {
        w_2 transactionBlock = new w_2(this.database, new FilterInvoker(this, list), null);
        // An enclosing transaction's dispatcher, if the caller already runs inside one.
        D_2 transactionElement = (D_2) continuation.getContext().G(D_2.L);
        Sb.f_2 dispatcher = transactionElement != null ? transactionElement.q : null;
        if (dispatcher != null) {
            // Reusing the enclosing dispatcher keeps nested calls on the same transaction thread.
            return C_2.D(continuation, dispatcher, transactionBlock);
        }
        // Otherwise the block is handed to the database's transaction executor.
        wd.h_2 cancellable = new wd.h_2(1, i2_2.e(continuation));
        cancellable.s();
        try {
            E_2 transactionExecutor = this.database.c;
            if (transactionExecutor == null) {
                // Reached only when the transaction executor has not been set; the call is
                // expected to throw before the throw null.
                cc.k_2.m("internalTransactionExecutor");
                throw null;
            }
            transactionExecutor.execute(new L3_2(continuation.getContext(), cancellable, this.database, transactionBlock, 3));
        } catch (RejectedExecutionException e) {
            // A saturated or shut-down executor resumes the caller with an error instead of
            // leaving it suspended.
            cancellable.r(new IllegalStateException("Unable to acquire a thread to perform the database transaction.", e));
        }
        // Either the finished result or a suspension marker for the coroutine machinery.
        Object result = cancellable.q();
        Tb.a_2 coroutineSingletons = Tb.a_2.COROUTINE_SUSPENDED;
        return result;
    }
}
