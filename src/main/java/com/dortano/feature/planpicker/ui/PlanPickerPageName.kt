package com.dortano.feature.planpicker.ui

import androidx.annotation.Keep

/**
 * Defines different instances of the plan picker screen.
 * @param value the value associated with the page type.
 */
@Keep
enum class PlanPickerPageName(val value: String) {
    Immersive("immersive"),
    ImmersiveTemplate("immersive-template"),
    FreeTierRoadblock("free-tier-roadblock"),
    Roadblock("roadblock"),
    /**
     * The constant name and its value differ, so code matching on value must use "learn-more".
     */
    WhatsMoving("learn-more"),
    MyAccount("my-account"),
    Default("")
}
