package zipcode

import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import sectionadapter.ValueSection

/**
 * The persona's zip code (its data capture's). Shown only: the persona edit request carries no
 * zip code, so [onZipCodeChanged] has no control that calls it here.
 */
class ZipCodeSection(
    private val onZipCodeChanged: (String) -> Unit,
    labels: Labels,
) : ValueSection<ZipCodeSection.Item>(Item::class.java, { labels[LabelKeys.editProfileZipCode] }) {

    data class Item(override val value: String) : ValueSection.Item {
        override val id: Int get() = ID
    }

    companion object {
        const val ID = 10
    }
}
