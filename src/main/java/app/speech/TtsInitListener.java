/*
 * Reacts to the text-to-speech engine finishing setup: it logs the status with a prefix, then
 * passes Unit to the stored object's m method, taking the same path for success (0) and error
 * (-1).
 */
package app.speech;

import android.speech.tts.TextToSpeech;

import kotlin.Unit;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final Sb.d_2 onboardingState;

    public TtsInitListener(Sb.k_2 continuation) {
        this.onboardingState = continuation;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int i) {
        oe.c_2.a.a(listener.MigrationUtils.prefixInt(i, "Speech init status: "));
        this.onboardingState.m(Unit.INSTANCE);
    }
}
