/*
 * List row holding a translation state. Equality and hash depend on the state alone, and the item
 * id is the state's hash. A changed state therefore shows up as a different item, while equal
 * states share an id.
 */
package app.home;

import mobi.obsario.translation.Translator;

/**
 * List item carrying the current translation state.
 */
public final class TranslationItem extends BaseListItem {
    public final Translator.State state;
    public TranslationItem(Translator.State state) {
        super(1000);
        // A null state is rejected here, so that hashCode and getItemId can dereference it safely.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
    }
    @Override
    public final int getLayoutId() {
        return 2131558590;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranslationItem)) {
            return false;
        }
        TranslationItem translationItem = (TranslationItem) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.state, translationItem.state)) {
            return false;
        }
        return true;
    }

    @Override
    public final Object getItemId() {
        return Integer.valueOf(this.state.hashCode());
    }

    public final int hashCode() {
        return this.state.hashCode();
    }

    public final String toString() {
        return "Translation(state=" + this.state + ")";
    }
}
