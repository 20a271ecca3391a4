package actions;

import android.view.View;
import android.widget.Button;

import app.calm.CalmFragment;
import app.dispatch.CalmBinding;
import app.dispatch.TaggedDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs after the breathing session's last text: the continue button, hidden while the exercise runs, shows again.
 */
public final class CompleteAction implements Function0<Unit> {
    public final TaggedDispatcher dispatcher;
    public final CalmFragment fragment;

    public CompleteAction(TaggedDispatcher dispatcher, CalmFragment fragment) {
        this.dispatcher = dispatcher;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        // The button is changed only while the fragment is added, so a callback arriving after it
        // is detached does nothing.
        if (fragment.isAdded()) {
            ((Button) ((CalmBinding) dispatcher.secondary).button).setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
