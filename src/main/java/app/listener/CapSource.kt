package app.listener

/**
 * Who asked for a video quality cap. Each source keeps its own cap; the lowest of them applies.
 */
enum class CapSource {
    /** The app, for the user's choice (the session's maxQuality). */
    User,

    /** The session's bitrate limit while on a cellular network. */
    MobileThrottling,

    /** The CDN's coordinated bitrate limit. */
    CoordinatedCdn,
}

/** The cap as add-on events show it: the evaluator, or "None" when the cap is withdrawn. */
fun CapEvaluator?.describe(): String = this?.toString() ?: "None"

/** The source as add-on events show it. */
fun CapSource.describe(): String = name
