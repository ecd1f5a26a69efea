package assets

/** A link to a series shown in a collection. */
interface SeriesLink : SeriesReference {
    val channelName: String?
}
