package zipcode

import zip.ZipCodeSectionModel
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import sectionadapter.ValueSection

/**
 * The persona's zip code (its data capture's); a click on it passes [onZipCodeChanged] the edit of
 * it (the zip code step, which saves it).
 */
class ZipCodeSection(
    onZipCodeChanged: (ZipCodeSectionModel.ZipCodeSectionEvent) -> Unit,
    labels: Labels,
) : ValueSection<ZipCodeSection.Item>(Item::class.java, { labels[LabelKeys.editProfileZipCode] }, { item, _ ->
    onZipCodeChanged(ZipCodeSectionModel.ZipCodeSectionEvent.Edit(item.value))
}) {

    data class Item(override val value: String) : ValueSection.Item {
        override val id: Int get() = ID
    }

    companion object {
        const val ID = 10
    }
}
