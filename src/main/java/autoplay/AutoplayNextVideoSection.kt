package autoplay

import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import sectionadapter.ValueSection

/**
 * Whether the next video plays on its own (the persona's video playback settings). Shown only: the
 * persona edit request carries no playback settings, so [onAutoplayNextVideoChanged] has no control
 * that calls it here.
 */
class AutoplayNextVideoSection(
    private val onAutoplayNextVideoChanged: (Boolean) -> Unit,
    labels: Labels,
) : ValueSection<AutoplayNextVideoSection.Item>(Item::class.java, { labels[LabelKeys.editProfileAutoplayNextVideo] }) {

    data class Item(override val value: String) : ValueSection.Item {
        override val id: Int get() = ID
    }

    companion object {
        const val ID = 13
    }
}
