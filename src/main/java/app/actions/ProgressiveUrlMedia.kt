package app.actions

import app.media.MediaIdentity

data class ProgressiveUrlMedia(
    val manifestUrl: String,
    override val guid: String = ""
) : MediaIdentity {
    /**
     * resolvedUrl always equals manifestUrl. guid defaults to an empty string.
     */
    override val resolvedUrl: String = manifestUrl
}
