package gender

import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import sectionadapter.ValueSection

/**
 * The persona's gender (its data capture's); a click on it passes [onGenderSelected] the edit of it
 * (the gender step, which saves it).
 */
class GenderSection(
    onGenderSelected: (GenderSectionModel.GenderSectionEvent) -> Unit,
    labels: Labels,
) : ValueSection<GenderSection.Item>(Item::class.java, { labels[LabelKeys.editProfileGender] }, { item, _ ->
    onGenderSelected(GenderSectionModel.GenderSectionEvent.Edit(item.value))
}) {

    data class Item(override val value: String) : ValueSection.Item {
        override val id: Int get() = ID
    }

    companion object {
        const val ID = 9
    }
}
