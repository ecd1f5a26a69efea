package channellogo

/**
 * A view that shows a channel's logo, driven by a [LogoPresenter].
 */
interface ChannelLogoView {
    fun show()

    fun hide()

    /** Loads the logo at [baseUrl], [height] dp high. */
    fun loadLogo(baseUrl: String, height: Int)
}

/**
 * Decides what a [ChannelLogoView] shows; told when the view reaches a window.
 */
interface LogoPresenter {
    fun onAttachedToWindow()
}
