package state

/** The backup worker's state: Idle when no backup task runs. */
sealed class StateOrEvent {
    /**
     * A singleton object, so Idle can be checked by identity.
     */
    object Idle : StateOrEvent()
}
