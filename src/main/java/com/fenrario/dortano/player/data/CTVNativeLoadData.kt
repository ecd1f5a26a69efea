package com.fenrario.dortano.player.data

/**
 * What the web app asks the player to play (WebInterface.load and preFetch, as JSON): the content
 * the play server knows by [contentId], of [playbackType] (a PlaybackType's name), its variant,
 * where to start (seconds; null: where it was left, else the beginning), whether it plays at once,
 * what the media session shows of it, and the page's [custom] settings (where the video shows).
 */
data class CTVNativeLoadData(
    val contentId: String = "",
    val playbackType: String = "VOD",
    val providerVariantId: String? = null,
    val startPosition: Double? = null,
    val autoPlay: Boolean = true,
    val metadata: PlaybackMetadata? = null,
    val custom: Custom = Custom(),
) {
    data class Custom(val playoutRect: PlayoutRect? = null)

    /** The load data as the log shows it. */
    fun asMap(): Map<String, Any?> = mapOf(
        "contentId" to contentId,
        "playbackType" to playbackType,
        "providerVariantId" to providerVariantId,
        "startPosition" to startPosition,
        "autoPlay" to autoPlay,
        "title" to metadata?.title,
        "playoutRect" to custom.playoutRect,
    )
}

/** What the media session shows of the content playing (its duration in seconds). */
data class PlaybackMetadata(
    val title: String? = null,
    val synopsis: String? = null,
    val subType: String? = null,
    val availableAt: String? = null,
    val duration: Double? = null,
)
