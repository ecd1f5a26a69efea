package gender

import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import sectionadapter.ValueSection

/**
 * The persona's gender (its data capture's). Shown only: the persona edit request carries no
 * gender, so [onGenderSelected] has no control that calls it here.
 */
class GenderSection(
    private val onGenderSelected: (String) -> Unit,
    labels: Labels,
) : ValueSection<GenderSection.Item>(Item::class.java, { labels[LabelKeys.editProfileGender] }) {

    data class Item(override val value: String) : ValueSection.Item {
        override val id: Int get() = ID
    }

    companion object {
        const val ID = 9
    }
}
