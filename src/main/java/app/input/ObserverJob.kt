package app.input

import app.async.ListenerTask
import app.card.CardFactory
import app.internal.utils.Waiter
import notifier.Notifiable
import notifier.Notifier

suspend fun observerJob(
    store: CardFactory,
    value: Notifiable
) {
    // 1. Create listener bridge
    val listener = NotifierListener(0, value)
    // 2. Add listener to manager so it gets updates
    store.headerElement.value.listeners.add(listener)
    // Sends the current ad state right after registering, so the notifier starts with a value
    // before any update arrives.
    val isAdDisabled = store.headerElement.value.areAdsDisabled()
    val notifier = value as Notifier
    notifier.update(isAdDisabled)

    // Suspend until the channel closes, then run the cleanup task
    Waiter.awaitClose(notifier, ListenerTask(store, 21, listener))
}
