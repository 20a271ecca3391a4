package cloud

/** The signed-in cloud (Google) account the backup runs for: its id and e-mail. */
class CloudUser(val uid: String, val email: String?)
