package assets

/** A film. */
interface MovieAsset {
    val uuid: String?
    val channelName: String?
    val genreList: List<String>?
    val isAvailable: Boolean
}
