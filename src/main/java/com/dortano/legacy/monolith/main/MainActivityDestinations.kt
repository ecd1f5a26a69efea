/*
 * Lists nine destination constants; @Keep stops code shrinking from stripping or renaming them.
 */
package com.dortano.legacy.monolith.main

import androidx.annotation.Keep

@Keep
enum class MainActivityDestinations {
    Home,
    Channels,
    Search,
    Downloads,
    MyAccountPlans,
    MyAccountSettings,
    PlanPickerMonthly,
    PlanPickerAnnual,
    AddOnPanel
}
