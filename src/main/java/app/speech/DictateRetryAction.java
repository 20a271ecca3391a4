/*
 * A no-argument callback that asks a SpeechStatePresenter to show a fixed text on the given
 * binding, with nothing chained after it. AttachActionListener builds one for each dictated field
 * with kind 0, 1 or 2, but every kind makes the same call and returns Unit.
 */
package app.speech;

import app.databinding.VerticalDataBindingBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DictateRetryAction extends Lambda implements Function0 {
    /**
     * Only tells instances apart; it does not change what invoke does.
     */
    public final int kind;
    public final SpeechStatePresenter owner;
    public final VerticalDataBindingBase binding;
    public final String text;

    public DictateRetryAction(SpeechStatePresenter owner, VerticalDataBindingBase binding, String text, int kind) {
        // An arity of 0 matches invoke() taking no arguments.
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.binding = binding;
        this.text = text;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.hideBannerAndRun(this.binding, this.text, null);
                return Unit.INSTANCE;
            case 1:
                this.owner.hideBannerAndRun(this.binding, this.text, null);
                return Unit.INSTANCE;
            default:
                this.owner.hideBannerAndRun(this.binding, this.text, null);
                return Unit.INSTANCE;
        }
    }
}
