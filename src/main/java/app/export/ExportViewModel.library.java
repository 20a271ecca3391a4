package app.export;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: RxJava's
// BehaviorSubject.getValue / onNext bodies that R8 inlined into refreshFileName; the served RxJava runs its own.

public final class ExportViewModel extends ViewModel {
    public final void refreshFileName() {
        // While lastTitle is null the subject is left untouched and nothing is emitted.
        if (this.lastTitle != null) {
            // After the first call, inverting the subject's current boolean emits a new value and
            // triggers a preview reload.
            Ib.b_2 subject = this.loadingSubject;
            Object current = subject.N.get();
            // The COMPLETE marker and any Gb.g_2 value both count as no current value.
            if (current == Gb.h_2.COMPLETE || current instanceof Gb.g_2) {
                current = null;
            }
            // Throws if the subject has completed or errored, because no current value is left.
            Intrinsics.checkNotNull(current);
            // Flips the held Boolean, true to false or false to true, and the cast throws if the
            // held value is not a Boolean.
            subject.e(Boolean.valueOf(!((Boolean) current).booleanValue()));
        }
    }
}
