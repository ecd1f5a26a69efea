/*
 * Listens for database notifications and turns them into download work launched in the given
 * scope. A change to an "offline" table row is looked up through the repository and published as
 * an UpdateAction to the current updates subscriber. A destructive migration of "offline.db"
 * starts a repository clean-up, and any other database is only logged.
 */
package offline.downloads

import app.download.DownloadManager
import app.download.DownloadsState
import app.download.UpdateAction
import app.logging.logError
import app.logging.logInfo
import app.logging.logVerbose
import com.sky.core.player.sdk.db.DatabaseObservable
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch

internal class DownloadManager2(
    private val repository: DownloadManager,
    private val eventSink: DownloadsState,
    private val scope: F6.e_2,
) : DatabaseObservable {
    companion object {
        private const val TAG = "DownloadManager"
        private const val EXPECTED_TABLE = "offline"
        private const val EXPECTED_DB = "offline.db"
    }

    override fun onDatabaseChanged(
        db: String,
        table: String,
        docId: String?,
    ) {
        // The database name is not checked here, so an "offline" table in any database qualifies,
        // while changes without a document id are ignored.
        if (table == EXPECTED_TABLE && docId != null) {
            scope.launch(CoroutineName("handling '$db' DB change in '$table' table (id: $docId)")) {
                handleChange(docId)
            }
        }
    }

    override fun onDestructiveDatabaseMigration(db: String) {
        if (db == EXPECTED_DB) {
            logError(
                TAG,
                message = { "cleaning up cancelled and deleted items while DB migration is in progress" },
            )
            scope.launch {
                repository.cleanUpAfterMigration()
            }
        } else {
            logInfo(
                TAG,
                message = { "Unhandled destructive database migration for DB: $db" },
            )
        }
    }

    private suspend fun handleChange(id: String) {
        logVerbose(TAG) { "handling DB change in $EXPECTED_TABLE table (id: $id)" }
        // An id with no stored item ends the handling silently, so nothing is published.
        val item = repository.findItem(contentId = id) ?: return
        // With no subscriber present, the update is dropped.
        eventSink.updates.subscriber?.f(UpdateAction(item))
    }
}
