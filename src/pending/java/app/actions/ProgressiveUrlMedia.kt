package app.actions

import app.source.MediaIdentity

data class ProgressiveUrlMedia(
    val manifestUrl: String,
    override val guid: String = ""
) : MediaIdentity {
    /**
     * mediaUrl always equals manifestUrl. guid defaults to an empty string.
     */
    override val mediaUrl: String = manifestUrl
}
