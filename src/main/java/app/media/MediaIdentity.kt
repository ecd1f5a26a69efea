package app.media

/**
 * A piece of media the player can load: the URL it resolves to, and its guid (empty when none).
 */
interface MediaIdentity {
    val resolvedUrl: String?
    val guid: String
}
