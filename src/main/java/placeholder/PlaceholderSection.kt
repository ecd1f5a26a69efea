package placeholder

import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import sectionadapter.ValueSection

/** A profile layout to choose; [Event] tells which line (its [Event.position]) was chosen. */
data class PlaceholderItem(override val value: String) : ValueSection.Item {
    override val id: Int get() = PlaceholderSection.ID

    data class Event(val item: PlaceholderItem, val position: Int)
}

/**
 * The profile layout: a click on its line calls [onProfileSelected]. The persona holds no layout,
 * so this screen lists no item of it.
 */
class PlaceholderSection(
    onProfileSelected: (PlaceholderItem.Event) -> Unit,
    labels: Labels,
) : ValueSection<PlaceholderItem>(
    PlaceholderItem::class.java,
    { labels[LabelKeys.editProfileLayout] },
    { item, position -> onProfileSelected(PlaceholderItem.Event(item, position)) },
) {
    companion object {
        const val ID = 4
    }
}
