package pdparea

/**
 * The two areas of the details page, each a page of its list: the hero (trailer, metadata and
 * buttons) at [position] 0 and the collections (episodes, more like this, extras) below it.
 */
enum class PdpArea(val position: Int) {
    HERO(0),
    COLLECTIONS(1);

    /** The id of the area's model group in the page's list. */
    fun key(): String = name.lowercase()
}

/** Told when the user flings the page from one area to the other. */
interface FlingListener {
    fun onFlingToCollectionsArea()
    fun onFlingToHeroArea()
    fun onFlingDown() = onFlingToHeroArea()
    fun onFlingUp() = onFlingToCollectionsArea()
}
