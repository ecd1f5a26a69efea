package downloads

import com.dortano.ui.labels.LabelAccessibility
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import sectionadapter.ValueSection

/**
 * The line that leads to the downloads demo: a click calls [onDownloadsDemoClicked]. The persona
 * holds nothing of it, so this screen lists no item of it.
 */
class DownloadsNavigation(
    labels: Labels,
    private val labelAccessibility: LabelAccessibility,
    onDownloadsDemoClicked: () -> Unit,
) : ValueSection<DownloadsNavigation.Item>(
    Item::class.java,
    { labels[LabelKeys.editProfileDownloads] },
    { _, _ -> onDownloadsDemoClicked() },
) {
    data class Item(override val value: String) : ValueSection.Item {
        override val id: Int get() = ID
    }

    companion object {
        const val ID = 12
    }
}
