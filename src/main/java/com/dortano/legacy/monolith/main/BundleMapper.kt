package com.dortano.legacy.monolith.main

import android.os.Bundle
import com.dortano.feature.planpicker.ui.PlanPickerConfiguration
import com.dortano.feature.planpicker.ui.PlanPickerViewModel

/** Screen configurations as the arguments of the screens they open. */
object BundleMapper {

    /** The plan picker's arguments ("section", "source"; unset ones keep the graph's defaults). */
    fun toBundle(configuration: PlanPickerConfiguration): Bundle = Bundle().apply {
        configuration.section?.let { putString(PlanPickerViewModel.ARG_SECTION, it) }
        configuration.source?.let { putString(PlanPickerViewModel.ARG_SOURCE, it) }
        putBoolean(ARG_SHOW_FOOTNOTES, configuration.showFootnotes)
    }

    const val ARG_SHOW_FOOTNOTES = "showFootnotes"
}
