package assets

/** A channel (service), keyed by its service key. */
interface ServiceItem {
    val serviceKey: String?
    val channelName: String?
}
