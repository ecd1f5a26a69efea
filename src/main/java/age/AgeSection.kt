package age

import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import sectionadapter.ValueSection

/**
 * The persona's year of birth (its data capture's). Shown only: the persona edit request carries
 * no year of birth, so [onAgeSelected] has no control that calls it here.
 */
class AgeSection(
    private val onAgeSelected: (String) -> Unit,
    labels: Labels,
) : ValueSection<AgeSection.Item>(Item::class.java, { labels[LabelKeys.editProfileAge] }) {

    data class Item(override val value: String) : ValueSection.Item {
        override val id: Int get() = ID
    }

    companion object {
        const val ID = 8
    }
}
