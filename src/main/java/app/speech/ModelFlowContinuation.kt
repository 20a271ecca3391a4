/*
 * Turns the view model's entry repository into a stream of entries and collects it with
 * EntryAction, using collectLatest.
 */
package app.speech

import app.data.EntryCombiner
import app.data.EntryFlow
import com.ralbelix.myheart.input.vertical.VerticalDataViewModel
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

suspend fun collectEntries(viewfield: VerticalDataViewModel) {
    val repository = viewfield.entryRepository
    val changes = repository.database.changes as Flowable<Any>
    // combineLatest emits only after both database changes and selection have emitted once, then
    // again on every change of either.
    val entries = Flowable.combineLatest(changes, repository.selection, EntryCombiner(27, repository)).asFlow()
    // collectLatest cancels EntryAction's work for an older value as soon as a newer one arrives.
    EntryFlow(entries, 9).collectLatest(EntryAction(viewfield))
}
