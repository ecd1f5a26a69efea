/*
 * Casts value to PlaylistState, which throws if it is not one, and passes its license on.
 */
package app.download.foreground

class ItemLookupCoroutine(private val p: DownloadItemSync, private val value: Any?) {
    suspend fun run() = p.processRequest((value as PlaylistState).license)
}
