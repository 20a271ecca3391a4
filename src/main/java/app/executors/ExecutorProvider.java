/*
 * Supplies one of four Executors from the lookup object c. Each shared instance carries a kind,
 * and f maps that kind to a t7 marker class. It then asks c.j for the Executor registered under
 * that marker paired with Executor.class and passes the result through wd.C_2.k. The four static
 * fields fix kinds 0 to 3, so callers pick an executor by choosing the field.
 */
package app.executors;

import runtime.Intrinsics;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements u7.c_2
{
    public final int kind;
    public static final ExecutorProvider blockingExecutor = new ExecutorProvider(0);
    public static final ExecutorProvider lightweightExecutor = new ExecutorProvider(1);
    public static final ExecutorProvider backgroundExecutor = new ExecutorProvider(2);
    public static final ExecutorProvider uiExecutor = new ExecutorProvider(3);
    
    public ExecutorProvider(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object f(final F7.b_2 c) {
        // Kind 3 (uiExecutor) has no case of its own and takes the default branch with t7.d_2, as
        // does any kind outside 0 to 2.
        switch (this.kind) {
            default: {
                final Object j;
                j = c.j(new u7.p_2(t7.d_2.class, Executor.class));
                Intrinsics.e(j, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return wd.C_2.k((Executor)j);
            }
            case 2: {
                final Object j2;
                j2 = c.j(new u7.p_2(t7.b_2.class, Executor.class));
                Intrinsics.e(j2, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return wd.C_2.k((Executor)j2);
            }
            case 1: {
                final Object j3;
                j3 = c.j(new u7.p_2(t7.c_2.class, Executor.class));
                Intrinsics.e(j3, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return wd.C_2.k((Executor)j3);
            }
            case 0: {
                final Object j4;
                j4 = c.j(new u7.p_2(t7.a_2.class, Executor.class));
                Intrinsics.e(j4, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return wd.C_2.k((Executor)j4);
            }
        }
    }
}
