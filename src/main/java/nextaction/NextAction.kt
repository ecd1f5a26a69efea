package nextaction

import com.squareup.moshi.JsonClass

/**
 * What a series' watch next call to action does with its episode: [PLAY] it (from the stream
 * position the answer gives) or open its details page ([PDP]), the actions the app's deeplinks name.
 * Values are matched by constant name.
 */
@JsonClass(generateAdapter = false)
enum class NextAction {
    PLAY,
    PDP,
}
