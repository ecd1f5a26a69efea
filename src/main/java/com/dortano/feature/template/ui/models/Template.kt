/*
 * Enumerates the template kinds; @Keep stops code shrinking from removing or renaming them.
 */
package com.dortano.feature.template.ui.models

import androidx.annotation.Keep

@Keep
internal enum class Template {
    NoAccessRoadblock,
    LearnMore,
    ServiceUnavailable,
    Paywall,
    FreeTierRoadblock,
    FixBillingPage,
    Sample,
    None,
}
