package com.dortano.ui.smooth.recyclerview

/** The direction a smooth scroll view lays its items out and scrolls in (its `orientation` attribute). */
enum class Orientation {
    HORIZONTAL,
    VERTICAL,
}

/** Where a smooth scroll view holds its current item (its `alignment` attribute). */
enum class Alignment {
    CENTER,
}
