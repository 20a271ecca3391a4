/*
 * Row with a translation switch that mirrors the Translator state. The constructor checks the
 * switch from the translator's enabled setting and builds a pulsing alpha animator. bind then
 * pulses a disabled switch while initialising, hides the switch when translation is unsupported,
 * unavailable or not required, and restores the switch when ready.
 */
package app.home;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.backup.CheckedChangeDispatcher;
import app.list.ItemViewHolder;
import binding.TranslationRowBinding;
import app.list.ListItem;
import kotlin.jvm.internal.Intrinsics;
import mobi.obsario.translation.Translator;

/**
 * The ViewHolder for [TranslationItem].
 */
public final class TranslationViewHolder extends ItemViewHolder {
    /**
     * The switch is read from field toggle and the root view from field root.
     */
    public final TranslationRowBinding binding;
    public final ObjectAnimator animator;
    public TranslationViewHolder(TranslationRowBinding switchBinding) {
        super((MaterialSwitch) switchBinding.root);
        Intrinsics.checkNotNullExpressionValue((MaterialSwitch) switchBinding.root, "getRoot(...)");
        this.binding = switchBinding;
        MaterialSwitch materialSwitch = (MaterialSwitch) switchBinding.toggle;
        // Alpha runs from 0.3 to 1.0 over 1000 ms. It repeats infinitely (-1) and reverses each
        // cycle (mode 2), so the switch fades in and out.
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(materialSwitch, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", new float[]{0.3f, 1.0f})});
        ofPropertyValuesHolder.setDuration(1000);
        ofPropertyValuesHolder.setRepeatCount(-1);
        ofPropertyValuesHolder.setRepeatMode(2);
        this.animator = ofPropertyValuesHolder;
        Translator translator = Translator.INSTANCE;
        materialSwitch.setChecked(translator.isEnabled(itemView.getContext()));
        // The listener is attached after the initial setChecked, so the startup sync dispatches no
        // change.
        materialSwitch.setOnCheckedChangeListener(new CheckedChangeDispatcher(5, this));
    }

    @Override
    public final void bind(ListItem bind) {
        TranslationItem translationItem = (TranslationItem) bind;
        Intrinsics.checkNotNullParameter(translationItem, "item");
        MaterialSwitch materialSwitch = (MaterialSwitch) this.binding.toggle;
        Translator.State state = Translator.State.Initialising.INSTANCE;
        Translator.State state2 = translationItem.state;
        boolean areEqual = Intrinsics.areEqual(state2, state);
        ObjectAnimator objectAnimator = this.animator;
        if (areEqual) {
            materialSwitch.setEnabled(false);
            materialSwitch.setClickable(false);
            objectAnimator.start();
        } else if (Intrinsics.areEqual(state2, Translator.State.LocaleNotSupported.INSTANCE) || Intrinsics.areEqual(state2, Translator.State.TranslationNotRequired.INSTANCE) || (state2 instanceof Translator.State.Unavailable)) {
            objectAnimator.end();
            materialSwitch.setVisibility(8);
        } else if (Intrinsics.areEqual(state2, Translator.State.Ready.INSTANCE)) {
            objectAnimator.end();
            materialSwitch.setAlpha(1.0f);
            materialSwitch.setClickable(true);
            materialSwitch.setEnabled(true);
        }
    }
}
