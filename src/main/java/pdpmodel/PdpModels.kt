package pdpmodel

import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel

/**
 * What the details page's hero shows of its programme or series: its [title] (also the collections
 * area's toolbar title), a [subtitle] line (year, certificate, genres), its [synopsis], its image
 * and, when the catalogue has one, the image of its title (logo).
 */
data class HeroMetadata(
    val title: String,
    val subtitle: String?,
    val synopsis: String?,
    val imageUrl: String?,
    val titleLogoUrl: String?,
)

/** A picture-quality badge of the hero (UHD, and the colour spaces it comes in, e.g. HDR). */
data class UhdBadge(val label: String)

/**
 * The hero's three buttons: watch now (primary), the watchlist button (secondary) and the download
 * button (tertiary), each shown with its label and hidden without one; [seriesCta] is the episode a
 * series' watch now plays.
 */
data class CtaButtonsData(
    private val watchNowLabel: String?,
    private val watchlistLabel: String?,
    private val downloadLabel: String?,
    val seriesCta: CollectionAssetUiModel?,
    private val ready: Boolean = true,
) {
    fun isReady(): Boolean = ready
    fun isPrimaryVisible(): Boolean = watchNowLabel != null
    fun primaryLabel(): String? = watchNowLabel
    fun isSecondaryVisible(): Boolean = watchlistLabel != null
    fun secondaryLabel(): String? = watchlistLabel
    fun tertiaryLabel(): String? = downloadLabel

    companion object {
        /** Before the page has loaded: no buttons yet. */
        val NONE = CtaButtonsData(null, null, null, null, ready = false)
    }
}

/**
 * The collections area's tabs: a series' [episodes], the programmes [moreLikeThis] one and the
 * [extras] (trailers and clips); a tab without data is not shown.
 */
data class CollectionsData(
    val episodes: Episodes?,
    val moreLikeThis: Collection?,
    val extras: Collection?,
) {
    /** A series' seasons, the one picked and its episodes ([items], empty while they load). */
    data class Episodes(
        val seasons: List<Season>,
        val selectedSeason: Season?,
        val items: List<CollectionAssetUiModel>,
    )

    /** A season of a series: its [slug] names its catalogue node, which lists its episodes. */
    data class Season(val title: String, val slug: String)

    data class Collection(val title: String, val items: List<CollectionAssetUiModel>) {
        /** Shown when it has items; an upcoming item's collection holding only that item is not. */
        fun isVisible(isUpcoming: Boolean, assetUuid: String): Boolean =
            items.isNotEmpty() && (!isUpcoming || items.any { it.uuid != assetUuid })
    }
}
