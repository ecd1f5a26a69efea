package downloadsmenu

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A download's actions menu: the download ([contentId]) it is for, its [title], and the [actions]
 * it offers, in their order.
 */
@Parcelize
data class ActionsMenuUiModel(
    val contentId: String,
    val title: String,
    val actions: List<ActionsMenuUiAction>,
) : Parcelable {

    /** What the menu can do with the download. */
    enum class ActionsMenuUiAction {
        /** Stop a download still in progress and drop what it fetched. */
        CancelDownload,

        /** Remove a download from the device. */
        DeleteDownload,
    }
}
