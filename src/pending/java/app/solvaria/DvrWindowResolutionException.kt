package app.solvaria

import app.support.AppSupport

/**
 * Logged when the desired extended DVR window duration can't be derived from the
 * default variant URL.
 */
class DvrWindowResolutionException(
    val originalUrl: String,
    val defaultResolvedUrl: String,
) : AppSupport(18) {

    /**
     * Both URLs are included so the default-resolved URL the duration lookup failed on can be
     * compared with its template.
     */
    override fun message(): String =
        "Unable to resolve DVR window -- couldn't figure out the desired extended window " +
            "duration based on default variant URL ($defaultResolvedUrl) of $originalUrl"
}
