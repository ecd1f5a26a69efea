/*
 * Monthly or annual section, with None for neither; names kept.
 */
package com.dortano.feature.planpicker.ui.model

import androidx.annotation.Keep

@Keep
enum class PlanPickerSection {
    Monthly,
    Annual,
    None
}
