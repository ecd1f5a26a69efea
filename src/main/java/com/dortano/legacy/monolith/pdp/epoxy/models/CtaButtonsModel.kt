package com.dortano.legacy.monolith.pdp.epoxy.models

import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.labels.Labels
import com.fenrario.dortano.R

/**
 * The hero's buttons: watch now (primary), the watchlist button (secondary) and the download button
 * (tertiary), each with its label and action; a button without a label is hidden, and none shows
 * until the page's data is [ready].
 */
class CtaButtonsModel(
    private val labels: Labels,
    private val featureFlags: FeatureFlags,
) : PdpModel(R.layout.pdp_cta_buttons) {

    private var primaryVisible = false
    private var primaryLabel: String? = null
    private var primaryAction: () -> Unit = {}
    private var secondaryLabel: String? = null
    private var secondaryAction: () -> Unit = {}
    private var secondaryVisible = false
    private var tertiaryLabel: String? = null
    private var tertiaryAction: () -> Unit = {}
    private var ready = false

    fun primaryVisible(visible: Boolean) { primaryVisible = visible }
    fun primaryLabel(label: String?) { primaryLabel = label }
    fun primaryAction(action: () -> Unit) { primaryAction = action }
    fun secondaryLabel(label: String?) { secondaryLabel = label }
    fun secondaryAction(action: () -> Unit) { secondaryAction = action }
    fun secondaryVisible(visible: Boolean) { secondaryVisible = visible }
    fun tertiaryLabel(label: String?) { tertiaryLabel = label }
    fun tertiaryAction(action: () -> Unit) { tertiaryAction = action }
    fun ready(ready: Boolean) { this.ready = ready }

    override fun state(): List<Any?> =
        listOf(primaryVisible, primaryLabel, secondaryLabel, secondaryVisible, tertiaryLabel, ready)

    override fun bindView(view: View) {
        view.visibility = if (ready) View.VISIBLE else View.INVISIBLE
        ViewCompat.requireViewById<Button>(view, R.id.pdp_cta_primary).show(primaryLabel.takeIf { primaryVisible }, primaryAction)
        ViewCompat.requireViewById<Button>(view, R.id.pdp_cta_secondary).show(secondaryLabel.takeIf { secondaryVisible }, secondaryAction)
        ViewCompat.requireViewById<Button>(view, R.id.pdp_cta_tertiary).show(tertiaryLabel, tertiaryAction)
    }

    private fun Button.show(label: String?, action: () -> Unit) {
        visibility = if (label == null) View.GONE else View.VISIBLE
        text = label
        setOnClickListener { action() }
    }
}
