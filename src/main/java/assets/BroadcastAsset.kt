package assets

/** A programme broadcast on a channel (linear or on demand). */
interface BroadcastAsset {
    val uuid: String?
    val channelName: String?
    val genreList: List<String>?
    val isAvailable: Boolean
}
