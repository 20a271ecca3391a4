package app.backup;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: RxJava's Observable.subscribe
// body (subscribeActual NullPointerException wrapping) that R8 inlined into mode 0; the served RxJava runs its own.

public final class ClickHandler implements View.OnClickListener {
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                        // A NullPointerException passes through unchanged. Any other non-fatal
                        // throwable is wrapped in a NullPointerException with the original as
                        // cause, so subscribing only ever surfaces that type.
                        try {
                            f.g(new ObserverAdapter(consumerPair, 0, completionTask));
                        } catch (NullPointerException e) {
                            // Rethrown as is, so an existing NullPointerException is never wrapped
                            // a second time.
                            throw e;
                        } catch (Throwable e) {
                            // This runs before wrapping, so a fatal throwable leaves here
                            // unwrapped.
                            FutureUtil.throwIfFatal(e);
                            NullPointerException npe = new NullPointerException("subscribeActual failed");
                            // NullPointerException has no constructor that takes a cause, so
                            // initCause attaches the original error.
                            npe.initCause(e);
                            throw npe;
                        }
                return;
        }
    }
}
