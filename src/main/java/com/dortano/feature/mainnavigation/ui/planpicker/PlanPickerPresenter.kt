package com.dortano.feature.mainnavigation.ui.planpicker

import androidx.core.view.isVisible
import com.dortano.feature.planpicker.ui.model.PlanPickerSection
import com.fenrario.dortano.R

/**
 * Shows the plan on offer in [view], or hides it when there is none ([PlanPickerSection.None]).
 */
class PlanPickerPresenter(private val view: PlanPickerView?) {

    fun render(section: PlanPickerSection) {
        val view = view ?: return
        view.isVisible = section != PlanPickerSection.None
        when (section) {
            PlanPickerSection.Monthly -> view.setText(R.string.main_plan_picker_monthly)
            PlanPickerSection.Annual -> view.setText(R.string.main_plan_picker_annual)
            PlanPickerSection.None -> view.text = null
        }
    }
}
