package transformers;

import com.google.common.base.Optional;

import io.reactivex.rxjava3.functions.Function;

/**
 * Kind 4: a failed summary stands as no summary, so the other cards still show.
 */
public final class FlowTransformer implements Function<Throwable, Object> {
    public final int kind;

    public FlowTransformer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Throwable error) {
        // Every error maps to absent, and the error itself is dropped without being logged.
        return Optional.absent();
    }
}
