package com.dortano.ui.core.compose.elements

/**
 * The design button an element view draws. DEFAULT is the element's own fallback style.
 */
enum class ButtonStyle {
    DEFAULT,
    PRIMARY,
    PREMIUM,
    SECONDARY_DARK,
}
