package app.logging

import timber.log.Timber

/** The health sync's log: info, warnings and errors go to Timber. */
object ErrorLog {
    fun info(message: String) = Timber.i(message)
    fun warn(message: String) = Timber.w(message)
    /**
     * The throwable is passed first so Timber logs its stack trace with the message.
     */
    fun error(e: Throwable, message: String) = Timber.e(e, message)
}
