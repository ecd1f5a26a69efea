package language

import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import sectionadapter.ValueSection

/**
 * The persona's display language. Shown only: no list of languages to choose from reaches this
 * screen, so [onLanguageSelected] has no control that calls it here.
 */
class LanguageSection(
    private val onLanguageSelected: (LanguageSectionModel.LanguageSettingsSectionEvent) -> Unit,
    labels: Labels,
) : ValueSection<LanguageSection.Item>(Item::class.java, { labels[LabelKeys.editProfileLanguage] }) {

    data class Item(override val value: String) : ValueSection.Item {
        override val id: Int get() = ID
    }

    companion object {
        const val ID = 7
    }
}
