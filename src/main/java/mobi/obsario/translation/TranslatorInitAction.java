/*
 * Passes a value and the stored target to one of four static handlers chosen by kind. Kinds 0 and
 * 1 go to the onActivityResumed handlers and 2 to Translator$init$1.handleOtherValue.
 */
package mobi.obsario.translation;

import bc.k_2;

import rb.d_2;

public final class TranslatorInitAction implements d_2 {
    public final int kind;
    public final k_2 target;

    public TranslatorInitAction(int kind, k_2 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void i(Object request) {
        switch (this.kind) {
            case 0:
                Translator$init$1$onActivityResumed$1.handleValue(this.target, request);
                return;
            case 1:
                Translator$init$1$onActivityResumed$1.handleOtherValue(this.target, request);
                return;
            case 2:
                Translator$init$1.handleOtherValue(this.target, request);
                return;
            // Any other kind, negative ones included, goes to Translator$init$1.handleValue.
            default:
                Translator$init$1.handleValue(this.target, request);
                return;
        }
    }
}
