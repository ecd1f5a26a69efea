/*
 * Action that removes one content id from the downloads cache.
 */
package app.download

data class DeleteAction(val contentId: String) : DownloadAction {

    override fun toString(): String = "Delete(contentId=$contentId)"

}
