package cloud

import java.util.concurrent.Callable

/** Opens the backup run for the cloud user: yields the user, failing when it has no id. */
class ClientCallable(private val user: CloudUser) : Callable<CloudUser> {
    override fun call(): CloudUser {
        // An empty uid fails with IllegalStateException; email may be null.
        check(user.uid.isNotEmpty()) { "Cloud user without id" }
        return user
    }
}
