package integrity.verdict

/** The verdict server's answer to an integrity token: [Success] or [Failed]. */
sealed class RemoteService
