package app.db.dao;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: Room's withTransaction
// body (transaction dispatcher reuse, transaction executor, cancellable continuation) that R8 inlined into
// saveAllInTransaction; MeasurementDao.java calls Room's own API for it.

import L5.L3_2;
import L5.i2_2;
import T2.A_2;
import T2.D_2;
import T2.E_2;
import T2.u_2;
import T2.w_2;
import T2.y_2;

import Ub.c_2;
import java.util.concurrent.RejectedExecutionException;

import wd.C_2;
public final class MeasurementDao {
    public final u_2 database;
    /**
     * Saves every measurement in list within one database transaction. A call made while a
     * transaction is already running reuses that transaction's dispatcher.
     */
    public final Object saveAllInTransaction(List list, c_2 continuation) {
        // Built before the branch, so both paths run the same block over this DAO and list.
        w_2 transactionBlock = new w_2(this.database, new FilterInvoker(this, list), null);
        // An enclosing transaction's dispatcher, if the caller already runs inside one.
        D_2 transactionElement = (D_2) continuation.getContext().G(D_2.L);
        // A transaction element with no dispatcher is treated like having no enclosing
        // transaction.
        Sb.f_2 dispatcher = transactionElement != null ? transactionElement.q : null;
        if (dispatcher != null) {
            // Reusing the enclosing dispatcher keeps nested calls on the same transaction thread.
            return C_2.D(continuation, dispatcher, transactionBlock);
        }
        // Otherwise the block is handed to the database's transaction executor.
        wd.h_2 cancellable = new wd.h_2(1, i2_2.e(continuation));
        cancellable.s();
        // Only rejection by the executor is caught here. A missing executor or any other failure
        // reaches the caller.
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
