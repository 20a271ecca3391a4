package app.speech

import android.speech.tts.TextToSpeech
import androidx.fragment.app.Fragment
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

// Suspends until the engine reports its initialization status.
suspend fun Fragment.init(textToSpeech: Ref.ObjectRef<TextToSpeech?>) {
    // The continuation is resumed by the init listener, so this never returns if the engine never
    // reports status.
    suspendCoroutine<Unit> {
        textToSpeech.element = TextToSpeech(requireContext(), TtsInitListener(it))
    }
}
