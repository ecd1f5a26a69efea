package com.dortano.ui.labels

import javax.inject.Inject

/** The labels that screen readers announce (the localised texts of accessibility keys). */
class LabelAccessibility @Inject constructor(private val labels: Labels) {
    fun getLabel(key: String): String = labels.getLabel(key)
}
