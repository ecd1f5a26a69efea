package cta

import com.dortano.feature.channels.ui.model.CollectionsCtaSetUiModel

/** A call to action as a screen shows it: its [label], and the [action] a click on it asks for. */
data class Cta(val label: String, val action: Action) {

    /** What the call to action does: the channel offer's [ctaType] (the plan picker, sign in). */
    data class Action(val ctaType: CollectionsCtaSetUiModel.CtaType)
}
