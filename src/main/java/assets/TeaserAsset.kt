package assets

/** A teaser for an upcoming title. */
interface TeaserAsset {
    val uuid: String?
}
