package app.report;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: RxJava's
// Observable.debounce argument checks (ObjectHelper.requireNonNull) that R8 inlined into mode 0.

public final class MeasurementsMapper extends m implements k_2 {
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                p_2 scheduler = f_2.b;
                // Both arguments are checked for null before the source is built, and the message
                // names the argument that failed.
                b_2.b(timeUnit, "unit is null");
                b_2.b(scheduler, "scheduler is null");
                // 500 with MILLISECONDS gives a half-second window.
                return new v0_2(source, 500, timeUnit, scheduler);
        }
    }
}
