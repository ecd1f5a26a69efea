package intents

import android.content.Intent

/**
 * Marks the intents a deeplink starts, so their screens know they were opened from a link.
 */
object DeeplinkIntentUtils {
    const val EXTRA_FROM_DEEPLINK = "fromDeeplink"

    fun prepare(intent: Intent) {
        intent.putExtra(EXTRA_FROM_DEEPLINK, true)
    }
}
