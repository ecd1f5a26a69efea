/*
 * Action that rereads one item from the DAOs, then updates or removes it.
 */
package app.download

data class UpdateOrDeleteAction(val contentId: String) : DownloadAction {

    override fun toString(): String = "UpdateIfExistsOrDelete(contentId=$contentId)"

}
