package autoplay

import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import sectionadapter.ValueSection

/**
 * Whether the next video plays on its own (the persona's video playback settings). A click on the
 * line asks [onAutoplayNextVideoChanged] for the other state.
 */
class AutoplayNextVideoSection(
    onAutoplayNextVideoChanged: (Boolean) -> Unit,
    labels: Labels,
) : ValueSection<AutoplayNextVideoSection.Item>(
    Item::class.java,
    { labels[LabelKeys.editProfileAutoplayNextVideo] },
    { item, _ -> onAutoplayNextVideoChanged(!item.isEnabled) },
) {

    /** The line: [value] as shown, [isEnabled] the persona's setting. */
    data class Item(override val value: String, val isEnabled: Boolean) : ValueSection.Item {
        override val id: Int get() = ID
    }

    companion object {
        const val ID = 13
    }
}
