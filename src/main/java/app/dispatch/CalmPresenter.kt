package app.dispatch

import app.base.CalmPresenterFactory

/**
 * What the calm-down screen asks before its exercise starts: the user's ad access and the remote config.
 */
class CalmPresenter(
    @JvmField val activityStore: Any,
    @JvmField val presenterFactory: CalmPresenterFactory
)
