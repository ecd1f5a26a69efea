package assets

/** An episode; channel, genres and availability come from its broadcast. */
interface EpisodeAsset {
    val uuid: String?
    val broadcastAsset: BroadcastAsset?
}
