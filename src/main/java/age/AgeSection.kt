package age

import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import sectionadapter.ValueSection

/**
 * The persona's year of birth (its data capture's); a click on it passes [onAgeSelected] the edit
 * of it (the year of birth step, which saves it).
 */
class AgeSection(
    onAgeSelected: (AgeSectionModel.AgeSectionEvent) -> Unit,
    labels: Labels,
) : ValueSection<AgeSection.Item>(Item::class.java, { labels[LabelKeys.editProfileAge] }, { item, _ ->
    onAgeSelected(AgeSectionModel.AgeSectionEvent.Edit(item.value))
}) {

    data class Item(override val value: String) : ValueSection.Item {
        override val id: Int get() = ID
    }

    companion object {
        const val ID = 8
    }
}
