/*
 * Tries font descriptors in list order and exposes the latest resolved font as Compose state. It
 * stops at the first descriptor that resolves and reports the final value, plus whether the
 * coroutine was still active, through onDone. loadFont caps each load at 15 seconds and turns
 * timeouts and failures into null.
 */
package app.fonts

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.fontfamily.FontDescriptor
import app.resources.AppResourceLoader
import app.typeface.Logs
import app.util3.TypedHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

internal class FontLoader(
    private val items: List<FontDescriptor>,
    initial: Any?,
    private val options: FontRequest,
    private val loader: TypedHolder,
    private val onDone: (FontLoadResult) -> Unit,
    private val dispatcher: AppResourceLoader,
) : State<Any?> {
    /**
     * Structural equality means assigning an equal value does not count as a state change.
     */
    private val result = mutableStateOf(initial, structuralEqualityPolicy())
    var active = true

    override val value: Any?
        get() = result.value

    suspend fun loadAll() {
        try {
            // A non-null resolution updates the state through Logs.resolveFont and ends the loop.
            // A null one yields, letting other coroutines run, before the next descriptor.
            for (font in items) {
                val resolution = loader.resolveWithCache(
                    font = font,
                    dispatcher = dispatcher,
                    load = { loadFont(font) },
                )?.also { resolved ->
                    result.value = Logs.resolveFont(
                        provider = options.provider,
                        resolved = resolved,
                        descriptor = font,
                        weight = options.weight,
                        style = options.style,
                    )
                }
                if (resolution != null) {
                    break
                }
                yield()
            }
        } finally {
            // Runs on success, on running out of descriptors, and on cancellation, so active is
            // cleared and onDone fires once per loadAll. An isActive of false there signals
            // cancellation.
            active = false
            onDone.invoke(FontLoadResult(result.value, coroutineContext.isActive))
        }
    }

    internal suspend fun loadFont(descriptor: FontDescriptor): Any? {
        val callerContext = coroutineContext
        return try {
            withTimeout(15_000) {
                dispatcher.load(descriptor)
            }
        } catch (cancelled: CancellationException) {
            // A timeout also arrives as a CancellationException. If the caller is still active it
            // is treated as no font; if the caller itself was cancelled, it is rethrown.
            if (!callerContext.isActive) {
                throw cancelled
            }
            null
        } catch (failure: Exception) {
            // Other failures are wrapped with the descriptor and passed to the context's
            // CoroutineExceptionHandler, if there is one, and null is returned.
            val handler = callerContext[CoroutineExceptionHandler]
            handler?.handleException(callerContext, IllegalStateException("Unable to load font $descriptor", failure))
            null
        }
    }

}
