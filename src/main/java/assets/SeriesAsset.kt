package assets

/** A catalogue series. */
interface SeriesAsset : SeriesReference {
    val seriesUuid: String?
    val channelName: String?
    val genreList: List<String>?
    val isAvailable: Boolean
}
