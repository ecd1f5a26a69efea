package autoplay

import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import sectionadapter.ValueSection

/**
 * Whether previews play on their own. The persona holds no such setting, so this screen lists no
 * item of it and [onAutoplayPreviewsChanged] has no control that calls it here.
 */
class AutoplayPreviewsSection(
    private val onAutoplayPreviewsChanged: (Boolean, String?) -> Unit,
    labels: Labels,
) : ValueSection<AutoplayPreviewsSection.Item>(Item::class.java, { labels[LabelKeys.editProfileAutoplayPreviews] }) {

    data class Item(override val value: String) : ValueSection.Item {
        override val id: Int get() = ID
    }

    companion object {
        const val ID = 14
    }
}
