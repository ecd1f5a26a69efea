package com.dortano.feature.useronboarding.model

/** A title the user may pick in the onboarding: its [id], [title] and image; [isSelected] once picked. */
data class ContentAsset(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val isSelected: Boolean,
)

/**
 * What the onboarding's content screen shows: the [assets] to pick from under the rails' [titles],
 * how many are picked and may be ([selectedCount], [maxCount]), whether the change animates, and the
 * background image for each orientation ([imageUrls]; null: none).
 */
data class ContentData(
    val assets: List<ContentAsset>,
    val titles: List<String>,
    val selectedCount: Int,
    val maxCount: Int,
    val animate: Boolean,
    val imageUrls: List<Pair<Orientation, String>>?,
) {
    enum class Orientation { PORTRAIT, LANDSCAPE }
}

/** How the onboarding's content screen goes on. */
sealed class ContentState {
    data class Loading(val show: Boolean) : ContentState()

    /**
     * The picks are saved: the [collections] made of the [selectedItems] (at most [maxSelection]),
     * shown under [titleText] while they load.
     */
    data class Ready(
        val collections: List<String>,
        val selectedItems: List<String>,
        val maxSelection: Int,
        val titleText: String,
        val isSaveEnabled: Boolean,
        val maxCount: Int,
        val data: ReadyData,
    ) : ContentState()

    data object Closed : ContentState()

    /** Nothing to pick from. */
    data object Empty : ContentState()

    data class Error(val message: String) : ContentState()
}

/** The onboarding as the backend answered it: how long its loading shows ([details]). */
data class ReadyData(val details: Details) {
    data class Details(val isFullScreen: Boolean, val loadingTimeMillis: Long)
}

/** The onboarding's loading screen: it closes once its time has passed. */
enum class UserOnboardingLoadingEvent { Close }
