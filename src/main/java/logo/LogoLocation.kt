package logo

/**
 * Where the app logo is shown; the logo may differ per location. Ordinals match the layouts'
 * logoLocation attribute.
 */
enum class LogoLocation {
    BrowseNav2dot0,
    UpsellPage,
}
