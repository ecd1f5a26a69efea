package com.dortano.feature.planpicker.ui

/**
 * What a plan picker opened on its own (the upsell journey) shows: the [section] of plans (a
 * [com.dortano.feature.planpicker.ui.model.PlanPickerSection] name; null: the default), the
 * [source] that opened it, and whether the plans' footnotes are shown.
 */
data class PlanPickerConfiguration(
    val section: String? = null,
    val source: String? = null,
    val showFootnotes: Boolean = false,
)
