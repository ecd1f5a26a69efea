package com.dortano.legacy.monolith.upsellpaywall

import com.fenrario.dortano.R
import javax.inject.Inject

/**
 * The upsell plan picker's navigation graph (res/xml/upsell_plan_picker_nav_graph.xml: the plan
 * picker first).
 */
class NavGraphProvider @Inject constructor() {
    fun graphId(): Int = R.xml.upsell_plan_picker_nav_graph
}
