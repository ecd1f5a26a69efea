package pin

import com.dortano.analytics.api.Analytics
import com.dortano.ui.labels.LabelAccessibility
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import sectionadapter.ValueSection

/**
 * Whether the persona is PIN-protected (its controls'). Shown only: setting a PIN is the PIN view's
 * job (not in the app), so [onPinSelected] has no control that calls it here.
 */
class PinSection(
    private val onPinSelected: (PinSectionEvent) -> Unit,
    labels: Labels,
    private val labelAccessibility: LabelAccessibility,
    private val analyticsTracker: Analytics,
) : ValueSection<PinSection.Item>(Item::class.java, { labels[LabelKeys.editProfilePin] }) {

    data class Item(override val value: String) : ValueSection.Item {
        override val id: Int get() = ID
    }

    companion object {
        const val ID = 11
    }
}
