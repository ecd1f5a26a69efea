package maturityrating

import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import sectionadapter.ValueSection

/**
 * The persona's maturity rating (its controls'). Shown only: no list of ratings to choose from
 * reaches this screen, so [onRatingSelected] has no control that calls it here.
 */
class MaturityRatingSection(
    private val onRatingSelected: (MaturityRatingEvent) -> Unit,
    labels: Labels,
) : ValueSection<MaturityRatingSection.Item>(Item::class.java, { labels[LabelKeys.editProfileMaturityRating] }) {

    data class Item(override val value: String) : ValueSection.Item {
        override val id: Int get() = ID
    }

    companion object {
        const val ID = 5
    }
}
