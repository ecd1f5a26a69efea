package com.selnelix.corecomponents.view.widget.expirationbadge

/**
 * A badge telling how many days are left before an asset expires.
 */
interface ExpirationBadge {
    fun show()

    fun hide()

    fun setFontResource(fontId: Int)

    fun setDaysLeft(daysLeft: String)
}

/**
 * Drives an [ExpirationBadge] while the badge is in a window.
 */
interface ExpirationBadgePresenter {
    fun onAttachedToWindow()

    fun onDetachedFromWindow()
}
