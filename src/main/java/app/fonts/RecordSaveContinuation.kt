/*
 * Hands a font request to the owner's dispatcher and returns what fetchFont yields; the coroutine
 * scope goes unused.
 */
package app.fonts

import app.descriptors.FontDescriptor
import kotlinx.coroutines.CoroutineScope

internal class RecordSaveContinuation(
  val owner: FontLoader,
  val request: FontDescriptor
) {
  operator suspend fun invoke(coroutineScope: CoroutineScope): Any? {
    val dispatcher = owner.dispatcher
    return dispatcher.fetchFont(request)
  }
}
